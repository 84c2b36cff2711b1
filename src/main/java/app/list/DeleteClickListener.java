package app.list;

import android.view.View;

import com.syravo.mbunifu.R;

/**
 * Asks for confirmation before deleting. Nothing is deleted until OK is pressed.
 */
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

		final String message = adapter.activity.getString(R.string.delete_question, adapter.activity.getString(R.string.delete));

		final e.b.c.i_2.a builder = new e.b.c.i_2.a(adapter.activity);
		builder.a.d = title;
		builder.a.f = message;
		builder.d(R.string.ok, new DeleteConfirmListener(adapter,entryId));
		// Cancel only dismisses the dialog, with no action.
		builder.b(R.string.cancel, null);
		builder.a().show();
	}

}
