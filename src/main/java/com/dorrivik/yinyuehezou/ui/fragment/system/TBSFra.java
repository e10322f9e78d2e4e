/*
 * Shows a remote PDF given by the "url" argument, read-only. RemotePDFViewPager fetches it with
 * this fragment as listener. onSuccess builds a PDFPagerAdapter and places the pager in pdf_root.
 */
package com.dorrivik.yinyuehezou.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * 文件描述：pdf
 */
public class TBSFra extends TitleFragment implements DownloadFile.Listener {
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    Unbinder unbinder;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout pdf_root;

    private PDFPagerAdapter adapter;

    // 乐谱路径
    private String url;

    private RemotePDFViewPager remotePDFViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tbs, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // The caller must provide "url"; setDownloadListener reads it, so it must run after this
        // line.
        url = getArguments().getString("url");
        setDownloadListener();
    }

    /**
     * Creates the remote viewer for url, with this fragment receiving its callbacks.
     */
    protected void setDownloadListener() {
        remotePDFViewPager =
                new RemotePDFViewPager(getContext(), url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is closed before unbind. Unbinding nulls pdf_root, so a late onSuccess stops
        // early.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        unbinder.unbind();
    }

    private void updateLayout() {
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public String getTitleName() {
        return "详情";
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // Only pdf_root is checked here, not the context.
        if (pdf_root == null) {
            return;
        }
        // This FileUtil is the pdfviewpager library's. The extracted name, not destinationPath, is
        // what the adapter opens.
        adapter = new PDFPagerAdapter(getContext(), FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);

        updateLayout();
    }

    /**
     * Left empty, so a failed fetch leaves pdf_root unchanged.
     */
    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {


    }
}
