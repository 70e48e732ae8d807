// Stands in for materialdrawer's model.interfaces.IProfile.
package materialdrawer;

public interface IProfile {
}
