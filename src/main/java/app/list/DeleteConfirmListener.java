/*
 * On a confirmed delete, moves the work off the UI thread by queuing a DeleteEntryTask on the
 * adapter's disk I/O executor.
 */
package app.list;

import android.content.DialogInterface;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public final DraggableAdapter adapter;
	public final long entryId;

	public DeleteConfirmListener(DraggableAdapter adapter, long entryId){
		this.adapter = adapter;
		this.entryId = entryId;
	}


	@Override
	public final void onClick(final DialogInterface dialog, final int which) {


        adapter.appExecutors.diskIO.execute(new DeleteEntryTask(adapter, entryId));




	}



}
