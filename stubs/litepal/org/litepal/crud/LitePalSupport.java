// Small working replacement for the LitePal ORM: base class of the models; save() writes the
// model's fields to its table in SQLite.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        long id = LitePal.saveModel(this);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }
}
