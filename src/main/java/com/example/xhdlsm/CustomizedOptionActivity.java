/*
 * Shows a blurred background with a set of shortcut tiles, each opening a chart, map or SOE
 * screen. bindViews attaches this activity as the click listener of every tile, and onClick
 * chooses the screen by view id. The distributed generation tile checks OverallSituationData first
 * and, when no such station exists, offers demo data in a dialog before opening the map. The
 * delete button acts like the back key.
 */
package com.example.xhdlsm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.util.FastBlur;
import com.example.util.OverallSituationData;
import com.example.views.MyDialog;
import com.example.xhdlsm.inter.DialogListener;
import com.example.xhdlsm.plus.CakeChartActivity;
import com.example.xhdlsm.plus.ColumnChartActivity;
import com.example.xhdlsm.plus.DeviceDGMapActivity;
import com.example.xhdlsm.plus.HighFaultRateLineActivity;
import com.example.xhdlsm.soe.SOEActivity;

public class CustomizedOptionActivity extends Activity implements View.OnClickListener {

    ImageView SOEbutton;//事件定值管理
    Button deleteButton;//删除快速启动栏
    ImageButton highFaultbutton;//配电线路高阻接地故障差异化分析
    ImageView dgbutton;//配电线路总览地图（分布式电源）
    ImageView faultCountbutton;//配电线路故障统计（饼状图）
    ImageView soeCountButton;//SOE统计（柱状图）
    private LinearLayout layout;                //主页面含渲染图片的布局

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        // A non-null bundle means the process was recreated, so the login screen is started in a
        // fresh task while this screen still sets itself up.
        if (savedInstanceState != null)
        {
            Intent intent = new Intent(this, ELoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
        // The layout must be found before setBackground, which posts the blurred image to it.
        layout = (LinearLayout) findViewById(R.id.relative);
        setBackground(R.mipmap.spalshimage10);
        bindViews();
    }

    //给资源定义变量
    private void bindViews()
    {
        highFaultbutton = (ImageButton) findViewById(R.id.HighFaultbutton);
        highFaultbutton.setOnClickListener(this);
        dgbutton = (ImageView) findViewById(R.id.DGbutton);
        dgbutton.setOnClickListener(this);
        faultCountbutton = (ImageView) findViewById(R.id.FAULTCountButton);
        faultCountbutton.setOnClickListener(this);
        soeCountButton = (ImageView) findViewById(R.id.SOECountButton);
        soeCountButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        SOEbutton = (ImageView) findViewById(R.id.SOEbutton);
        SOEbutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.HighFaultbutton:
                Intent intent = new Intent(CustomizedOptionActivity.this, HighFaultRateLineActivity.class);
                startActivity(intent);
                break;
            case R.id.DGbutton:
                // Opens the map directly when a station exists; otherwise the user must confirm in
                // the dialog to view it with demo data.
                if(OverallSituationData.getDGStation())
                {
                    Intent intents = new Intent(CustomizedOptionActivity.this, DeviceDGMapActivity.class);
                    startActivity(intents);
                }
                else
                {
                    MyDialog.Builder builder = new MyDialog.Builder(this);
                    // 设置标题，内容，按钮列表
                    builder.setTitle("提示").
                            setMessage("您好！目前还未安装光伏设备，如感兴趣，我们在此提供演示数据，你是否有意了解")
                            .setPositiveButton("了解", new DialogListener() {
                                @Override
                                public void onClick(DialogInterface dialog, String content) {
                                    Intent intent = new Intent(CustomizedOptionActivity.this, DeviceDGMapActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogListener() {
                                @Override
                                public void onClick(DialogInterface dialog, String content) {
                                    dialog.dismiss();
                                }
                            }).create2().show();
                }
                break;
            case R.id.FAULTCountButton:
                startActivity(new Intent(CustomizedOptionActivity.this, CakeChartActivity.class));
                break;
            case R.id.SOECountButton:
                startActivity(new Intent(CustomizedOptionActivity.this, ColumnChartActivity.class));
                break;
            // Goes through onBackPressed, so leaving this screen behaves like the back key.
            case R.id.deleteButton:
                // 模拟返回键
                onBackPressed();
                break;
            case R.id.SOEbutton:
                Intent intentSOE = new Intent(CustomizedOptionActivity.this, SOEActivity.class);
                // The SOE screen receives a "type" extra of 0.
                intentSOE.putExtra("type", 0);
                startActivity(intentSOE);
                break;
            default:
                break;
        }
    }

    private void setBackground(int id) {
        // FastBlur runs on the decoded resource with radius 10, on the main thread during
        // onCreate.
        Bitmap bmp = FastBlur.fastblur(this, BitmapFactory.decodeResource(getResources(), id), 10);//直接高斯模糊
        final Drawable newBitmapDrawable = new BitmapDrawable(bmp);
        // 加载到布局中
        layout.post(new Runnable() {
            public void run() {
                layout.setBackgroundDrawable(newBitmapDrawable);
            }
        });
    }

    private void dialogShowOKCancel() {

    }

}
