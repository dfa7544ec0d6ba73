/*
 * Base fragment that inflates the layout named by getLayoutId and lets subclasses look up its
 * views through findView.
 */
package com.fenlatro.cai.pu92.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有标签页的基类：onCreateView 加载 getLayoutId 的布局后依次调用 initView、initData、setViewData。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mActivity;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity and mRootView are set before initView because subclasses use both there;
        // findView only works from this point on, since mRootView is null until then.
        mActivity = getActivity();
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        setViewData();
        return mRootView;
    }

    /**
     * Unchecked cast to the caller's expected type; a wrong type parameter shows up as a
     * ClassCastException at the call site, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onClick(View view) {
    }
}
