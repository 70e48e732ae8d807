// Stands in for materialdrawer's model.AbstractDrawerItem, whose field UserList reads.
package materialdrawer;

public abstract class AbstractDrawerItem {
    public boolean mSelectable = true;
}
