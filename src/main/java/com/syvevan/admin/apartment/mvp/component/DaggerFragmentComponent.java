/*
 * Builds presenters and hands them to three kinds of fragments, following Dagger's component
 * pattern. A Builder takes one PresenterModule and one AppComponent, and build() refuses to run
 * unless both were given. Each inject call creates a fresh presenter from two parts: the module's
 * view for that fragment and the API service from the AppComponent. It then stores that presenter
 * in the fragment through the injector's setPresenter. A PresenterModule holds only the view
 * passed to its constructor. So a component can inject only the fragment whose view its module
 * carries, and the other inject calls throw NullPointerException from the factory checks.
 */
package com.syvevan.admin.apartment.mvp.component;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.mvp.key.send.ItemEditPresenter;
import com.syvevan.admin.mvp.key.send.KeySendPresenter;
import com.syvevan.admin.mvp.key.send.QrcodePresenter;
import com.syvevan.admin.mvp.common.fragment.DetailModFragment;
import com.syvevan.admin.mvp.common.fragment.DetailModFragmentInjector;
import com.syvevan.admin.mvp.common.fragment.DetailSendKeyFragment;
import com.syvevan.admin.mvp.common.fragment.DetailSendKeyFragmentInjector;
import com.syvevan.admin.mvp.common.fragment.SendKeyQrCodeFragment;
import com.syvevan.admin.mvp.common.fragment.SendKeyQrCodeFragmentInjector;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Both fields are set once by build() and read on every inject call; the component keeps no
     * presenters between calls.
     */
    private final PresenterModule module;

    private final AppComponent appComponent;

    private DaggerFragmentComponent(PresenterModule moduleParam, AppComponent appComponentParam) {
        this.module = moduleParam;
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new ItemEditPresenter on every call, built with the module's KeyListView and the
     * API service; a null service from AppComponent throws NullPointerException here rather than
     * inside the presenter.
     */
    private ItemEditPresenter createListPresenter() {
        return new ItemEditPresenter(PresenterModuleProvideListViewFactory.provideListView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private KeySendPresenter createDetailPresenter() {
        return new KeySendPresenter(PresenterModuleProvideDetailViewFactory.provideDetailView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private QrcodePresenter createQrPresenter() {
        return new QrcodePresenter(PresenterModuleProvideQrViewFactory.provideQrView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Reached through injectDetailMod; the presenter is set on the fragment passed in, and that
     * same instance is returned.
     */
    private DetailModFragment injectDetailModFragment(DetailModFragment instance) {
        DetailModFragmentInjector.setPresenter(instance, createListPresenter());
        return instance;
    }

    private DetailSendKeyFragment injectDetailSendKeyFragment(DetailSendKeyFragment instance) {
        DetailSendKeyFragmentInjector.setPresenter(instance, createDetailPresenter());
        return instance;
    }

    private SendKeyQrCodeFragment injectSendKeyQrCodeFragment(SendKeyQrCodeFragment instance) {
        SendKeyQrCodeFragmentInjector.setPresenter(instance, createQrPresenter());
        return instance;
    }

    @Override
    public void injectSendKeyQrCode(SendKeyQrCodeFragment sendKeyQrCodeFragment) {
        injectSendKeyQrCodeFragment(sendKeyQrCodeFragment);
    }

    @Override
    public void injectDetailSendKey(DetailSendKeyFragment detailSendKeyFragment) {
        injectDetailSendKeyFragment(detailSendKeyFragment);
    }

    @Override
    public void injectDetailMod(DetailModFragment detailModFragment) {
        injectDetailModFragment(detailModFragment);
    }

    public static final class Builder {
        private PresenterModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder module(PresenterModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if module(...) or appComponent(...)
         * was never called; the setters themselves already reject null arguments with
         * NullPointerException.
         */
        public FragmentComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, PresenterModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFragmentComponent(module, appComponent);
        }
    }
}
