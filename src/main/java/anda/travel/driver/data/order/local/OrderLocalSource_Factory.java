/*
 * A single enum constant serves as the factory. get builds a new no-argument OrderLocalSource on
 * each call, and create always returns that same constant.
 */
package anda.travel.driver.data.order.local;

import dagger.internal.Factory;

public enum OrderLocalSource_Factory implements Factory<OrderLocalSource> {
  INSTANCE;

  @Override
  public OrderLocalSource get() {
    return new OrderLocalSource();
  }

  public static Factory<OrderLocalSource> create() {
    return INSTANCE;
  }
}
