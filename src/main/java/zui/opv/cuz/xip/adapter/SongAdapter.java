/*
 * Binds a list of SongBean to rows for a list view and lets each row open a download popup. Rows
 * come from the layout id given to the constructor and are reused through convertView; getView
 * fills the title and artist, tints the row by position and sets a click listener on the download
 * button. A click packs the song's title, artist and download URL into a JSON string and starts
 * MainTab02PopupAct with it as the "extra" extra.
 */
package zui.opv.cuz.xip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.act.MainTab02PopupAct;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;

public class SongAdapter extends BaseAdapter{
	Context ctx = null;
	Activity act;
	String TAG = "SongAdapter";
	int layout;
	
	ArrayList<SongBean> arrSongList = null;
	
	LayoutInflater inflater;
	
	public SongAdapter(Activity act,int aLayout, ArrayList<SongBean> aarSrc){
		ctx = act;
		layout = aLayout;
		// Keeps the caller's list itself, so counts and rows follow later changes to it once the
		// view is refreshed.
		arrSongList = aarSrc;
		inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return arrSongList.size();
	}

	@Override
	public SongBean getItem(int position) {		
		return arrSongList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Copied to a final local so the click listener below can capture the position.
		final int pos = position;
		
		if(convertView ==null){
			convertView = inflater.inflate(layout, parent, false);
		}
		
		//제목
		TextView tvSongTitle = (TextView)convertView.findViewById(R.id.songname);
		tvSongTitle.setText(arrSongList.get(position).getSongTitle());
		
		if((position%2) == 0){
			// Both branches set a color because a recycled row would otherwise keep its old one;
			// even positions such as 0 get #73c0ea and odd ones such as 1 get #4e8aaa. The title's
			// parent must be a RelativeLayout or the cast throws.
			RelativeLayout rdContainer = (RelativeLayout)tvSongTitle.getParent();
			rdContainer.setBackgroundColor(Color.parseColor("#73c0ea"));
		}else{
			RelativeLayout rdContainer = (RelativeLayout)tvSongTitle.getParent();
			rdContainer.setBackgroundColor(Color.parseColor("#4e8aaa"));
		}  
		
		
		//아티스트
		TextView tvArtist = (TextView)convertView.findViewById(R.id.artist);
		tvArtist.setText(arrSongList.get(position).getArtist());
		
		
		
		//다운로드 버튼
		ImageButton btnDownload=(ImageButton)convertView.findViewById(R.id.btnDown);
		// The listener is replaced on each bind, so a recycled button always acts on the position
		// it now shows.
		btnDownload.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try{
					JSONObject jsonObj = new JSONObject();
					
					jsonObj.put(Constant.LIST_ITEM_PROP_TITLE, arrSongList.get(pos).getSongTitle());//곡
					jsonObj.put(Constant.LIST_ITEM_PROP_ARTIST, arrSongList.get(pos).getArtist());//가수
					jsonObj.put(Constant.LIST_ITEM_PROP_DOWNLOAD_URL, arrSongList.get(pos).getDownloadUrl());//downloadUrl
					
					Intent intent = new Intent(ctx, MainTab02PopupAct.class);
					// Uses the same three Constant keys that MainTab04Act reads from
					// Constant.downloadObj entries.
					intent.putExtra("extra", jsonObj.toString());
					
					// ctx is the Activity given to the constructor, so no new-task flag is needed
					// to start the popup.
					ctx.startActivity(intent);
					
				}catch(Exception e){
					String message = Constant.getStrStackTraceData(e);
					//에러리포팅
					ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
					Constant.sendErrReportAsync(ctx,errBean);
				}
			}
		});
		

		return convertView;
	}
	

}
