// Stand-in for sortrecycleviewlib (not served by any registry): a row of a sorted list, its data and the text its section letter comes from.
package cn.crazyjoe.sortrecycleviewlib;

public class SortModel<T> {

    private final T origin_data;
    private final String sortText;

    public SortModel(T originData, String sortText) {
        this.origin_data = originData;
        this.sortText = sortText;
    }

    public T getOrigin_data() {
        return origin_data;
    }

    /** The upper-case first letter of the sort text, or "#". */
    public String getLetter() {
        if (sortText == null || sortText.isEmpty()) {
            return "#";
        }
        return sortText.substring(0, 1).toUpperCase();
    }
}
