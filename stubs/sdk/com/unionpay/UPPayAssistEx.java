// Stands in for the UnionPay payment plug-in's entry (UPPayAssistEx), which no registry serves: it opens the pay screen.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity), 10);
    }
}
