/*
 * Holds a single nullable Integer type field and no behaviour.
 */
package anda.travel.driver.data.entity;

public class AccountEntity {

    public Integer type;

}
