/*
 * A dialog whose only content is a TextView showing the token, styled by the given theme.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Shows the token the checkout generated.
 */
public final class CheckoutDialog extends Dialog {

    public final String token;

    public CheckoutDialog(Context context, String token, int theme, Activity owner) {
        super(context, theme);
        this.token = token;
        // The owner set here is what getOwnerActivity returns; it need not be the same object as
        // the context passed above.
        setOwnerActivity(owner);
        final TextView text = new TextView(context);
        text.setText(token);
        setContentView(text);
    }
}
