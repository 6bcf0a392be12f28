/*
 * Hosts a certification step inside bodyLayout. After inflation it hooks up the close button and
 * shows the device-info panel (type 7). showCertification builds the panel for the given type,
 * gives it the shared DeviceCallback as its certification listener and appends it to bodyLayout.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.CertificationListener;
import com.welrotia.madbox.view.certification.CertificationView;
import com.welrotia.madbox.view.certification.InputView;

public class DeviceView extends MypageBaseView {

	LinearLayout bodyLayout;
	CertificationView certificationView;
	private CertificationListener certificationListener = new DeviceCallback(this);

    public DeviceView(Context context) {
        super(context);
    }
    
    public DeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
    // 7: 기기 정보 화면, 12: 입력 화면, 그 외는 미구현
    final void showCertification(int type){
    	switch(type){
		case 7:
			certificationView = new DeviceInfoView(getContext());
			break;
		case 12:
			certificationView = new InputView(getContext(), 4, "y", "n");
			break;
		default:
			certificationView = null;
			Toast.makeText(getContext(), "구현 중입니다.", Toast.LENGTH_SHORT).show();
			return;
		}
    	if(certificationView != null){
    		certificationView.setCertificationListener(certificationListener);
    		bodyLayout.addView(certificationView);
    	}
    }
    
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        Button closeButton = (Button)findViewById(R.id.close_button);
        closeButton.setOnClickListener(new DeviceRefreshClickListener(this));
        
        // bodyLayout has to be found before showCertification(7) runs, because that call adds the
        // panel to it.
        bodyLayout = (LinearLayout)findViewById(R.id.body_layout);
        showCertification(7);
    }
	
}
