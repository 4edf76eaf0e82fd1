// Stand-in for the licrafter TagView library (not served): a view that shows one tag of a TagViewGroup.
package com.licrafter.tagview.views;

public interface ITagView {
}
