/*
 * Shows a stored QR image and asks the user to save it. Tapping the save button screenshots the
 * area under the title bar, saves it, launches another app, closes this screen and reports success
 * through GameloanSDK.loanCallback. When an availableLines extra is present, a dialog first
 * reports that amount. The back key only shows a reminder toast and the title's back button is
 * hidden, so the save button is the way out this screen offers.
 */
package com.welteto.gameloan.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welteto.gameloan.support.AppUtils;
import com.welteto.gameloan.support.DialogUtils;
import com.welteto.gameloan.support.ImageUtils;
import com.welteto.gameloan.support.PreferenceStore;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.view.MessageDialog;

public class DimentionActivity extends BaseActivity
{
  private ImageView dimentionIcon;
  private LinearLayout saveLayout;
  private Button saveBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ResourceHelper.init(this);
    setContentView(ResourceHelper.getLayoutId("gl_activity_dimention"));
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView()
  {
    initTitleView();
    ResourceHelper.init(this.activity);
    this.saveLayout = ((LinearLayout)findViewById(ResourceHelper.getViewId("save_layout")));
    ResourceHelper.init(this.activity);
    this.dimentionIcon = ((ImageView)findViewById(ResourceHelper.getViewId("dimention_img")));
    ResourceHelper.init(this.activity);
    this.saveBtn = ((Button)findViewById(ResourceHelper.getViewId("save_btn")));
  }

  @Override
  protected void initData()
  {
    // getExtras() returns null when the intent carries no extras at all; a missing key gives the
    // empty default and skips the amount dialog.
    String availableLines = getIntent().getExtras().getString("availableLines", "");
    if (!TextUtils.isEmpty(availableLines))
    {
      DialogUtils.getInstance();
      DialogUtils.createProgressDialog(this.activity);
      ResourceHelper.init(this.activity);
      String prefix = this.activity.getString(ResourceHelper.getStringId("gl_loan_succ"));
      // the amount arrives in cents
      float amount = Float.parseFloat(availableLines) / 100.0F;
      ResourceHelper.init(this.activity);
      String unit = this.activity.getString(ResourceHelper.getStringId("gl_unit_yuan"));
      // For example, availableLines "150000" parses to 150000.0 and divides to 1500.0, shown as
      // prefix + "1500.0" + unit; a non-numeric value would make parseFloat throw
      // NumberFormatException.
      new MessageDialog(this.activity).setMessage(prefix + amount + unit).show();
    }
    // Hiding the back button matches the blocked back key.
    this.titleLeft.setVisibility(View.GONE);
    ResourceHelper.init(this.activity);
    this.titleCenterText.setText(ResourceHelper.getStringId("gl_wx_numb"));
    // The image address comes from the init_info preferences; when none is stored, the empty
    // default is what gets passed to the image loader.
    String wxQrcode = (String)PreferenceStore.SharedPreferenceStore.open(this.activity, "init_info").get("wxQrcode", "");
    ImageUtils.initOptions();
    ImageUtils.display(wxQrcode, this.dimentionIcon);
  }

  @Override
  protected void initEvent()
  {
    this.saveBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    ResourceHelper.init(this.activity);
    if (id == ResourceHelper.getViewId("save_btn"))
    {
      View decorView = getWindow().getDecorView();
      // The full-screen bitmap uses the activity's width and height fields in RGB_565, two bytes
      // per pixel, so 1080x1920 takes about 4 MB.
      Bitmap screenBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
      decorView.draw(new Canvas(screenBitmap));
      // keep only the part below the title bar
      Bitmap saveBitmap = Bitmap.createBitmap(screenBitmap, 0, this.titleLayout.getHeight(), this.width, this.saveLayout.getHeight());
      // For a 150 px title and a 1500 px save layout, the saved image is rows 150 through 1649 of
      // the screenshot; the crop throws if the two heights exceed the bitmap height.
      AppUtils.saveBitmap(this.activity, saveBitmap, "icon_wx");
      ResourceHelper.init(this.activity);
      Toast.makeText(this.activity, ResourceHelper.getStringId("gl_save_succ"), Toast.LENGTH_SHORT).show();
      // The app launch comes first, then this screen closes, then success is reported; a failed
      // launch only shows a toast, so success is still reported.
      openWechat();
      back();
      GameloanSDK.loanCallback.succ();
    }
  }

  private void openWechat()
  {
    try
    {
      Intent intent = new Intent();
      // Targets a fixed package and launcher activity; if that app isn't installed,
      // startActivityForResult throws ActivityNotFoundException, which is caught below.
      ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
      intent.setAction("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.LAUNCHER");
      // The other app starts in its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(componentName);
      // With FLAG_ACTIVITY_NEW_TASK the platform answers a result request with an immediate cancel
      // instead of waiting for the other app.
      startActivityForResult(intent, 0);
      return;
    }
    catch (Exception e)
    {
      ResourceHelper.init(this.activity);
      Toast.makeText(this.activity, this.activity.getString(ResourceHelper.getStringId("gl_no_wechat")), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onBackPressed()
  {
    // Skipping super.onBackPressed keeps the screen open, so the back key only shows the reminder.
    ResourceHelper.init(this.activity);
    Toast.makeText(this.activity, this.activity.getString(ResourceHelper.getStringId("gl_please_save_dimention")), Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void refresh()
  {
  }
}
