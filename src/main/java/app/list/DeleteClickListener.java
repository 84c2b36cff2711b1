/*
 * Asks the user to confirm deleting one list entry. A click builds an alert titled with the
 * entry's title, and only the OK button passes the adapter and entry id on to
 * DeleteConfirmListener.
 */
package app.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syravo.mbunifu.R;

public final class DeleteClickListener implements View.OnClickListener {
	public final DraggableAdapter adapter;
	public final String title;
	public final long entryId;

	public DeleteClickListener(final DraggableAdapter adapter, final String title, final long entryId){
		this.adapter = adapter;
		this.title = title;
        this.entryId = entryId;
	}

	@Override
	public final void onClick(final View view) {

		// The question string is formatted with the localized word for delete as its argument.
		final String message = adapter.activity.getString(R.string.delete_question, adapter.activity.getString(R.string.delete));

		final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.P.mTitle = title;
		builder.P.mMessage = message;
		builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(adapter,entryId));
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

}
