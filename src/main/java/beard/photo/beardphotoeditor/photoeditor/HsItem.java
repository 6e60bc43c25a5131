/*
 * Pairs a path string with a flag telling whether the item at that path is available; both fields
 * are public and can be changed.
 */
package beard.photo.beardphotoeditor.photoeditor;

public class HsItem {

    public String path;
    public boolean isAvailable;

    public HsItem(String path, boolean isAvailable){
        this.path = path;
        this.isAvailable = isAvailable;
    }

}
