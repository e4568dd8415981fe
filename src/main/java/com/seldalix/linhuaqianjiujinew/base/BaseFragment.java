/*
 * The view stays bound from onCreateView to onDestroyView, while network subscriptions last from
 * addSubscriber until onDestroy, so they outlive each view.
 */
package com.seldalix.linhuaqianjiujinew.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Inflates createLayout, binds it, then calls initViews. Subscriptions made with addSubscriber end
 * when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    protected abstract int createLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(createLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after binding, so initViews can use the bound fields.
        initViews();
    }

    public void initViews() {
    }

    protected <T> void addSubscriber(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribe starts the request at once; the composite keeps the Subscription so onDestroy
        // can cancel it.
        subscriptions.add(observable.subscribe(subscriber));
    }

    public void startActivity(Class<?> activity, Bundle extras) {
        startActivity(new Intent(getActivity(), activity).putExtras(extras));
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later at once, so
        // addSubscriber after this point gets no results.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
