// Stand-in for LitePal's where(...) query object (not served by any registry): runs the condition against the model's SQLite table.
package org.litepal.crud;

import java.util.List;

/**
 * A where clause with its arguments, made by {@link DataSupport#where(String...)}.
 * Related objects are not stored by this stand-in, so the eager flag loads nothing more.
 */
public class WhereQuery {

    private final String where;
    private final String[] args;

    WhereQuery(String[] conditions) {
        this.where = conditions == null || conditions.length == 0 ? null : conditions[0];
        this.args = conditions == null || conditions.length == 0 ? null : DataSupport.arguments(conditions);
    }

    /** Matching rows, oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where, args, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return find(modelClass);
    }

    /** The newest matching row, or null. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, where, args, true);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass, boolean isEager) {
        return findLast(modelClass);
    }
}
