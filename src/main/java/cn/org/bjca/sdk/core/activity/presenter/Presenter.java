package cn.org.bjca.sdk.core.activity.presenter;

/** A screen's presenter, attached to its view while the screen lives. */
public interface Presenter<V> {
    void attachView(V mvpView);

    void detachView();
}
