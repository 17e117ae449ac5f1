// Plain stand-in for the payment SDK class CashfreeNativeCheckoutActivity.
package com.cashfree.pg.ui.hidden.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

import unnamed.SavedCardsSection;

public class CashfreeNativeCheckoutActivity extends Activity {

    public ViewGroup c;
    public SavedCardsSection y;
    public int A;
    public Dialog G;
    public Dialog H;
    public PaymentMethod L;
    public CardForm w;
    public PhoneForm v;
    public UpiForm e;
    public CFErrorResponse error;

    public void u(CFErrorResponse error) {
        this.error = error;
    }

    public static final class PaymentMethod {
        private final PaymentMode mode;
        private final String name;
        private final String id;

        public PaymentMethod(PaymentMode mode, String name, String id) {
            this.mode = mode;
            this.name = name;
            this.id = id;
        }

        public PaymentMode getPaymentMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static final class InputField {
        public CharSequence error;
        public boolean errorEnabled;

        public void setError(CharSequence error) {
            this.error = error;
        }

        public void setErrorEnabled(boolean enabled) {
            errorEnabled = enabled;
        }
    }

    public static final class CardForm {
        public final InputField cardNumberInput = new InputField();
        public final InputField cardHolderInput = new InputField();
    }

    public static final class PhoneForm {
        public final InputField phoneInput = new InputField();
    }

    public static final class UpiForm {
        public final InputField upiIdInput = new InputField();
    }
}
