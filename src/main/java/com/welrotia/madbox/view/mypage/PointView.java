/*
 * Point list screen. Once inflated, it builds an AQuery over itself, finds its progress bar,
 * requests the point list and wires the close button. PointResultCallback reads query and
 * progressBar, so both are assigned before requestData is called.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.PointProd;
import com.welrotia.madbox.json.GeneralJson;

public class PointView extends MypageBaseView {

  AQuery query;

  ProgressBar progressBar;

  private Button closeButton;

  private GeneralJson<PointProd> pointJson;

  /**
   * Created during field initialisation, so the callback exists before onFinishInflate sends the
   * request.
   */
  private DataCallback<PointProd> callback = new PointResultCallback(this);

  public PointView(Context context) {
    super(context);
  }

  public PointView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PointView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    query = new AQuery(this);
    progressBar = (ProgressBar) findViewById(R.id.ad_progressbar);

    pointJson = new GeneralJson<PointProd>(getContext());
    pointJson.requestData(callback, "/ko/api/my/point_list", PointProd.class);

    closeButton = (Button) findViewById(R.id.close_button);
    closeButton.setOnClickListener(new PointCloseListener(this));
  }

}
