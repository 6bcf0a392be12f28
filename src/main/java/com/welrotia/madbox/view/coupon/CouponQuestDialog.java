/*
 * Dialog that lists the quests of one coupon and opens the module screen for a chosen quest. The
 * constructor only sets up the window and the loader. Views, adapter and listeners are bound in
 * onAttachedToWindow, which then calls requestQuests. The loader hands responses to
 * QuestLoadCallback, which fills the adapter and ends the refresh; pull-to-refresh and the module
 * manager's finish event both call requestQuests again. A quest whose participation state is
 * "false" starts MadboxModuleActivity, and any other state shows a toast.
 */
package com.welrotia.madbox.view.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.callback.DialogEventListener;
import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.json.PreLoadJson;
import com.welrotia.madbox.manager.ModuleManager;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

/**
 * 쿠폰아이템을 클릭하면 보여지는 퀘스트 목록 다이얼로그
 */
public final class CouponQuestDialog 
        extends Dialog 
        implements AdapterView.OnItemClickListener, DialogEventListener {
    /**
     * 퀘스트 아이템이 담긴 쿠폰 아이템
     */
    CouponListItem        couponItem;
    
    ProgressBar progressBar;
    /**
     * 퀘스트 항목 리스트 어댑터
     */
    CouponQuestListAdapter adapter = null;
    /**
     * 퀘스트 목록 리스트 뷰
     */
    PullToRefreshListView  questList = null;
    /**
     * 퀘스트 리스트 갱신 함수
     */
    private OnRefreshListener<ListView> refreshListener = new QuestListRefreshListener(this);
    private DataCallback<QuestProd>                  loadCallback = new QuestLoadCallback(this);
    
    private PreLoadJson<QuestProd>                   preLoader;
    private Button                                   closeButton;

    /**
     * 쿠폰 퀘스트 다이얼로그 생성자
     * @param context 어플리케이션 컨텍스트 
     * @param item 쿠폰 아이템
     */
    public CouponQuestDialog(final Context context, final CouponListItem item) {
        super(context, R.style.dialog_style);

        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coupon_qeustlist_dialogview_madbox);

        this.couponItem = item;
        this.preLoader = new PreLoadJson<QuestProd>(context);
    }

    /**
     * 선택된 쿠폰 아이템의 퀘스트 리스트를 가져온다.
     */
    final void requestQuests() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("coupon_id", couponItem.getId());
        // Results arrive in loadCallback, which reads progressBar, adapter and questList, so these
        // must already be bound by onAttachedToWindow.
        this.preLoader.requestData(loadCallback, "/ko/api/ad/lists", param, QuestProd.class);
    }

    /**
     * Lets a DialogEventListener caller close the dialog.
     */
    @Override
    public final void onDialogEvent() {
        dismiss();
    }

    /**
     * 퀘스트 리스트 다이얼로그가 보여질 때 퀘스트를 요청한다.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        this.questList = (PullToRefreshListView) findViewById(R.id.coupon_provide_quest_pstlist);
        this.progressBar = (ProgressBar) findViewById(R.id.coupon_progressbar);
        // The bar stays visible until QuestLoadCallback hides it on success or failure.
        this.progressBar.setVisibility(View.VISIBLE);
        this.closeButton = (Button) findViewById(R.id.close_button);
        this.closeButton.setOnClickListener(new QuestCloseListener(this));
        
        this.adapter = new CouponQuestListAdapter(getContext());
        this.questList.setAdapter(adapter);
        this.questList.setOnRefreshListener(refreshListener);
        this.questList.setOnItemClickListener(this);
        // A finish event from ModuleManager calls requestQuests again through QuestLoginListener.
        ModuleManager.getInstance(getContext()).setFinishListener(new QuestLoginListener(this));
        requestQuests();
    }
    
    /**
     * 퀘스트 선택 시 퀘스트 진행 화면을 보여준다.
     * {@inheritDoc}
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter index is one less than the list position: tapping position 1 reads adapter
        // item 0.
        final QuestItem item = (QuestItem) adapter.getItem(position - 1);

        // Only the exact string "false" opens a quest; null or any other value shows the toast.
        if ("false".equals(item.getParticipation_state())) {
            Intent intent = new Intent(getContext(), MadboxModuleActivity.class);
            intent.putExtra("ad_id", item.getAd_id());
            // The raw list position is sent, not the adapter index.
            intent.putExtra("position", position);
            intent.putExtra("coupon_id", couponItem.getId());
            intent.putExtra("coupon_name", couponItem.getName());
            intent.putExtra("request_type", "point");
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), "선물을 받은 미션 입니다", Toast.LENGTH_SHORT).show();
        }
    }
}
