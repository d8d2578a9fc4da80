package app.screens;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.NetworkHelper;
import com.renbeVio.fullhdplayervideos.Anandavigrahaya_View_AA.Anandavigrahaya_Activity_AA.Anandavigrahaya_CategoryActivity_AA;
import com.renbeVio.fullhdplayervideos.R;

import java.util.ArrayList;

public class CategoryRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {

    public final Anandavigrahaya_CategoryActivity_AA activity;

    public CategoryRefreshListener(Anandavigrahaya_CategoryActivity_AA categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void onRefresh() {
        if (NetworkHelper.isNetworkAvailable(this.activity)) {
            this.activity.noConnectLayout.setVisibility(8);
            this.activity.emptyView.setText(R.string.loading);
            this.activity.emptyView.setVisibility(0);
            new Handler().postDelayed(new Runnable(){

                @Override
                public void run() {
                    CategoryRefreshListener.this.activity.items = new ArrayList<>();
                    Anandavigrahaya_CategoryActivity_AA categoryActivity = CategoryRefreshListener.this.activity;
                    categoryActivity.page = 1;
                    categoryActivity.offset = 0;
                    categoryActivity.loading = false;
                    categoryActivity.loadItems(categoryActivity.keyword);
                }
            }, 1000L);
        } else {
            this.activity.noConnectLayout.setVisibility(0);
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

}
