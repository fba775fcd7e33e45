package dav.monirapps.imc;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ChartFragment extends Fragment {
	private NoScrollWebView webView;
	private boolean chartFull;

	private void reloadChart(){
		webView.clearCache(true);
		webView.loadUrl("file:///android_asset/chart.html");
		if(!chartFull){	//scroll the graph at the end
			webView.scrollTo(999999, 0);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MainActivity)getActivity()).updateChartButtons();	//enable/disable buttons
		final View fragmentView = inflater.inflate(R.layout.fragment_account, container, false);
		chartFull = ((MainActivity)getActivity()).isHistorySparse();
		webView = (NoScrollWebView) fragmentView.findViewById(R.id.webView);

		//used to prevent the chart from moving up or down:
		webView.setOnTouchListener(new View.OnTouchListener(){ @Override public boolean onTouch(View v, MotionEvent event) {
					if(event.getPointerCount() > 1) return true; //disable scroll if lots of fingers
					else{ //else disable ONLY vertical scrolling
						event.setLocation(event.getX(), 0);
						return false;
					}
		}});

		webView.getSettings().setJavaScriptEnabled(true);
	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //render the chart in software
		}
		webView.addJavascriptInterface(new ScaleBridge(getActivity(), ((MainActivity)getActivity()).getBmiMessage()), "Android");  //bridge between java and javascript
		reloadChart();
		
		return fragmentView;
	}
	
	@Override public void onResume() {
		super.onResume();
		reloadChart();

		//reload the webview again later
		Handler handler = new Handler();
		Runnable reload = new Runnable() { @Override public void run() {
			webView.invalidate();
			reloadChart();
		}};
		handler.postAtTime(reload, SystemClock.uptimeMillis() + 100);
		handler.postDelayed(reload, 100);  //after 100ms
    }
}
