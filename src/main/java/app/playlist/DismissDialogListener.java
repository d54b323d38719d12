/*
 * Shared, stateless button handler that dismisses the dialog whichever button index was pressed.
 */
package app.playlist;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
