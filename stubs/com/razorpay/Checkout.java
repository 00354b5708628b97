/*
 * Stand-in for the payment gateway's checkout; billing is not rebuilt here. It takes no money and
 * answers every payment as not paid, unless a test's own call has approved the next one.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    private static String approvedPaymentId;

    /** Only a test calls this: the next payment succeeds with this payment id. */
    public static void approveNextPayment(String paymentId) {
        approvedPaymentId = paymentId;
    }

    /** The options carry the amount and a description; the activity hears the answer, posted. */
    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        String paymentId = approvedPaymentId;
        approvedPaymentId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId == null) listener.onPaymentError(0, "Payment not completed");
            else listener.onPaymentSuccess(paymentId);
        });
    }
}
