// Stands in for materialdrawer's model.ProfileDrawerItem, whose fields UserList sets.
package materialdrawer;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;

public class ProfileDrawerItem extends AbstractDrawerItem implements IProfile {
    public ImageHolder icon;
    public StringHolder name;
    public StringHolder email;
}
