/*
 * Shows an about screen with a custom title bar: onCreate requests the title feature before
 * setContentView and applies the title layout after it, fills the title and a version label from
 * Utils.getVersionName, then binds a return button that just finishes the activity.
 */
package com.example.xhdlsm.myself;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.util.Utils;
import com.example.xhdlsm.R;

public class AboutusActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_aboutus);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        TextView title= (TextView) this.findViewById(R.id.Titletext);
        title.setText("关于我们");

        TextView version= (TextView) this.findViewById(R.id.textView3);
        version.setText(Utils.getVersionName(getApplicationContext()));

        // findView runs after setContentView because findViewById only finds the button once the
        // layout is inflated.
        findView();
    }

    /**
     * 绑定事件
     */
    private void findView() {
        Button returnButton=(Button) findViewById(R.id.returnButton);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
