// Small working replacement for the SmartRefreshLayout library: the type its listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
