// Plain stand-in for the payment SDK class CFNetworkImageView.
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class CFNetworkImageView extends ImageView {

    public CFNetworkImageView(Context context) {
        super(context);
    }

    public static void d(CFNetworkImageView view, byte[] bytes) {
        view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
