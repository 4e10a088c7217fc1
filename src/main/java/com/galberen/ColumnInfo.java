/*
 * Per-column wall state: running height, item indices in top-to-bottom order, and the range of
 * attached indices.
 */
package com.galberen;

import java.util.ArrayList;
import java.util.List;

class ColumnInfo {
    public int height;
    public int firstIndex;
    public int lastIndex = -1;
    public List<Integer> indices = new ArrayList<>();
}
