/*
 * Dagger provider for CodeLoginContract.View: each get() asks CodeLoginModule for its view and
 * rejects a null result.
 */
package anda.travel.driver.module.login.code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeLoginModule_ProvideLoginContractViewFactory implements Factory<CodeLoginContract.View> {
  private final CodeLoginModule module;

  public CodeLoginModule_ProvideLoginContractViewFactory(CodeLoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CodeLoginContract.View get() {  
    // Preconditions.checkNotNull throws NullPointerException with this message, so a module built
    // with a null view fails when the view is first requested.
    return Preconditions.checkNotNull(
        module.provideLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CodeLoginContract.View> create(CodeLoginModule module) {
    return new CodeLoginModule_ProvideLoginContractViewFactory(module);
  }
}
