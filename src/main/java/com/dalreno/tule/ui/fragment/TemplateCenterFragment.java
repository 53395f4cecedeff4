/*
 * Shows a paginated three-column grid of templates for one type ID and opens the creator for a
 * tapped template. Arguments written by newInstance are read back in initView. initData and
 * onRefresh request page 1 through the presenter, onLoadMore requests the next page, and vGetList
 * appends each result to mData, which the adapter shares. noMore decides both whether another page
 * is requested and whether the cell after the last template spans the full row.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.adapter.TemplateListAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.TemplateCenterFContract;
import com.dalreno.tule.mvp.presenter.TemplateCenterFPresenterImpl;
import com.dalreno.tule.ui.activity.GuideActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TemplateCenterFragment extends BaseMVPFragment<TemplateCenterFPresenterImpl>
      implements TemplateCenterFContract.View, TemplateListAdapter.OnClickListener {

   @BindView(R.id.mRecyclerView)
   public RecyclerView mRecyclerView;

   private TemplateListAdapter mAdapter;

   /**
    * typeId is stored under the "tabId" key.
    */
   private String typeId = "", gameId = "";
   private boolean from3D = false, edit3DMode = false;
   private int page = 1;
   private List<TemplateBean> mData = new ArrayList<>();
   /**
    * Page size; a reply with exactly this many items means another page may exist.
    */
   private int requestSize = 15;
   private boolean noMore = false;

   public static TemplateCenterFragment newInstance(String typeId, String gameId, boolean from3D, boolean edit3DMode) {
      TemplateCenterFragment fragment = new TemplateCenterFragment();
      Bundle bundle = new Bundle();
      // Nulls are stored as "", so fields read back from arguments built here are never null.
      bundle.putString("tabId", typeId == null ? "" : typeId);
      bundle.putString("gameId", gameId == null ? "" : gameId);
      bundle.putBoolean("from3D", from3D);
      bundle.putBoolean("edit3DMode", edit3DMode);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void initView(View view, Bundle savedInstanceState) {
      super.initView(view, savedInstanceState);
      Bundle bundle = getArguments();
      if (bundle != null) {
         typeId = bundle.getString("tabId");
         gameId = bundle.getString("gameId");
         from3D = bundle.getBoolean("from3D", false);
         edit3DMode = bundle.getBoolean("edit3DMode", false);
      }
      initAdapter();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_template_center;
   }

   @Override
   public void initData() {
      initAdapter();
      presenter.pGetList(page, typeId, requestSize);
   }

   private void initAdapter() {
      // The adapter is given mData itself, so adding to the list and then notifying shows the new
      // items.
      mAdapter = new TemplateListAdapter(context, mData);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int i) {
            // Position mData.size() is the cell just after the last template; with 7 templates and
            // noMore set, position 7 spans all 3 columns, and every other position spans 1.
            if (i == mData.size() && noMore) {
               return 3;
            } else {
               return 1;
            }
         }
      });
      mRecyclerView.setLayoutManager(gridLayoutManager);
      mRecyclerView.setAdapter(mAdapter);
      mAdapter.setOnClickListener(this);
      mAdapter.notifyMoreState(noMore);
   }

   @Override
   public void initListener() {

   }

   @Override
   public TemplateCenterFPresenterImpl createPresenter() {
      return new TemplateCenterFPresenterImpl(this);
   }


   @Override
   public void onItemClick(TemplateBean data) {
      presenter.pGetTemplate(data.getId());
      // The template request is sent before the login-map check; if the check fails, the user is
      // sent to GuideActivity and this activity finishes.
      if (KeyWordsHelper.checkTuLoginMap(context)) {
         if (!from3D) {
            // The bottle size is set only outside the 3D flow.
            TuLeApp.setBottleSizeId(data.getBottleSizeId());
         }
         startTuCreate(data.getTemplateId(), data.getName(), "official", gameId, from3D, edit3DMode, "");
      } else {
         ToastUtil.getInstance().showNormal(context, getString(R.string.string_get_login_map_failed));
         GuideActivity.startThis(context, true);
         getActivity().finish();
      }
   }

   @Override
   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      super.onRefresh(refreshLayout);
      // Refresh clears the shared list and resets to page 1 before rebuilding the adapter and
      // reloading.
      mData.clear();
      page = 1;
      initAdapter();
      presenter.pGetList(page, typeId, requestSize);
   }

   @Override
   public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      super.onLoadMore(refreshLayout);
      if (!noMore) {
         // Pre-increment: when page is 1, page 2 is requested and page is left at 2.
         presenter.pGetList(++page, typeId, requestSize);
      } else {
         finishLoading(true, false);
      }
   }

   @Override
   public void vGetList(TemplateListBean data) {
      // A null reply and an empty list are treated alike: loading stops and no further pages are
      // requested.
      if (data == null) {
         finishLoading(true, false);
         noMore = true;
         mAdapter.notifyMoreState(noMore);
         return;
      }
      if (data.getList().size() == 0) {
         finishLoading(true, false);
         noMore = true;
         mAdapter.notifyMoreState(noMore);
         return;
      }
      mData.addAll(data.getList());
      mAdapter.notifyDataSetChanged();
      // With requestSize 15, a full page of 15 leaves noMore false; a page of 9 sets it true and
      // stops onLoadMore from requesting more.
      noMore = data.getList().size() != requestSize;

      // Passes !noMore as finishLoading's second argument, which is false once the last page has
      // arrived.
      finishLoading(true, !noMore);
      mAdapter.notifyMoreState(noMore);
   }
}
