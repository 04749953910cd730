package anda.travel.driver.module.login.code;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

/**
 * Dagger component that combines CodeLoginModule's bindings with AppComponent in fragment scope
 * and injects them into CodeLoginFragment.
 */
@FragmentScope
@Component(modules = CodeLoginModule.class, dependencies = AppComponent.class)
public interface CodeLoginComponent {
    /**
     * 注入到 CodeLoginFragment
     *
     * @param codeFragment
     */
    void inject(CodeLoginFragment codeFragment);

}
