/*
 * Supplies the view given at construction to the graph; a null view is stored but makes the
 * provide-view factory throw when asked.
 */
package anda.travel.driver.module.exclusive.navi.dagger;

import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingContract;

import dagger.Provides;

@dagger.Module
public class ExclusiveOrderOngoingModule {
  private ExclusiveOrderOngoingContract.View view;

  public ExclusiveOrderOngoingModule(ExclusiveOrderOngoingContract.View view) {
    this.view = view;
  }

  @Provides
  ExclusiveOrderOngoingContract.View provideView() {
    return view;
  }
}
