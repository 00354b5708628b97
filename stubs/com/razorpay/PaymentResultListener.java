/* Stand-in for the payment gateway's answer to the activity that opened a checkout (see Checkout). */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String response);
}
