// Stand-in for LitePal's FluentQuery: select(...).where(clause, args...).find(model class).
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] columns;
    private String where;
    private String[] args;

    FluentQuery(String[] columns) {
        this.columns = columns;
    }

    /**
     * conditions[0] is the clause with ? marks, the rest are the values bound to them.
     */
    public FluentQuery where(String... conditions) {
        where = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, columns, where, args);
    }
}
