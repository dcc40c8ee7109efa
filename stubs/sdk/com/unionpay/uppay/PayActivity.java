// Stands in for the UnionPay plug-in's pay screen, which no registry serves: it takes no money and answers
// unpaid at once ("pay_result" "fail"); only a test (this package, test code) may set result to "success".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    static String result = "fail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
