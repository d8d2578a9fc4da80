// Stand-in for material-dialogs' MaterialDialog (obfuscated d.a.a.g_2): a plain
// android.app.AlertDialog that shows the builder's title, content and buttons, calls the button
// callbacks and the dismiss listener, and closes after a button press.
package d.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class g_2 extends AlertDialog {

    protected g_2(final a_2 builder) {
        super(builder.context);
        if (builder.b_4 != null) {
            setTitle(builder.b_4);
        }
        if (builder.k != null) {
            setMessage(builder.k);
        }
        if (builder.m != null) {
            setButton(BUTTON_POSITIVE, builder.m, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.z != null) {
                        builder.z.a(g_2.this, b_2.POSITIVE);
                    }
                }
            });
        }
        if (builder.o != null) {
            setButton(BUTTON_NEGATIVE, builder.o, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.A != null) {
                        builder.A.a(g_2.this, b_2.NEGATIVE);
                    }
                }
            });
        }
        if (builder.Y != null) {
            setOnDismissListener(builder.Y);
        }
    }

    // MaterialDialog.Builder; the app sets its fields directly.
    public static class a_2 {
        final Context context;
        // title
        public CharSequence b_4;
        // content
        public CharSequence k;
        // positive button text
        public CharSequence m;
        // negative button text
        public CharSequence o;
        // positive button callback
        public i_2 z;
        // negative button callback
        public i_2 A;
        // dismiss listener
        public DialogInterface.OnDismissListener Y;

        public a_2(Context context) {
            this.context = context;
        }

        // show(): builds the dialog and shows it.
        public g_2 a() {
            g_2 dialog = new g_2(this);
            dialog.show();
            return dialog;
        }
    }

    // MaterialDialog.SingleButtonCallback
    public interface i_2 {
        void a(g_2 dialog, b_2 which);
    }
}
