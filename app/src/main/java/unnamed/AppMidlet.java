package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * This is the base class for the application's J2ME MIDlet. Provides methods
 * commonly used by an application.
 *
 * <p>
 * To access the properties associated with the current application, call the
 * <code>getProperty(String)</code> method. Resources associated with the
 * current application can be obtained via the <code>ResourceTable</code>
 * instance available as the <code>resources</code> member variable.
 * </p>
 *
 */
public abstract class AppMidlet extends MIDlet 
{
    /**
     * A static reference to the currently running instance of this class, or a
     * derived type, holding state that is global to the application.
     *
     * @see #getInstance
     */
    public static AppMidlet instance;

    /**
     * The display of this application.
     *
     * @see #getDisplay
     */
    public static Display display;

    /**
     * The name of the resource bundle used for property lookups. Reads
     * <code>&lt;package&gt;.resources.&lt;class&gt;</code>, where
     * <code>&lt;package&gt;</code> and <code>&lt;class&gt;</code> are taken
     * from the class name of the running MIDlet.
     *
     * @see #getProperty(String)
     */
    public static String resourcePackage;

    /**
     * Provides access to resource objects packaged with the application.
     *
     * @see ResourceTable#lookup(String)
     */
    public ResourceTable resources;

    /**
     * Constructs a new AppMidlet instance holding global states and preparing
     * resources.
     */
    public AppMidlet()
    {
        // Stays null until the ResourceTable is built. getPropertyOrDefault and destroyApp check
        // for that.
        resources = null;

        // Set before anything else, so property lookups made during construction find this
        // instance.
        instance = this;
        display = Display.getDisplay(this);

        // For class "a.b.Main", resourcePackage is "a.b.resources.Main" (substring(dot) keeps the
        // dot) and the table is named "Main". The class must be in a named package, or
        // substring(0, -1) throws.
        String className = getClass().getName();
        int dot = className.lastIndexOf('.');
        String packageName = className.substring(0, dot);
        resourcePackage = packageName + ".resources" + className.substring(dot);

        resources = new ResourceTable(className.substring(dot + 1));
    }

    /**
     * Notifies the device that this application has entered the destroyed
     * state.
     */
    public static final void exit()
    {
        // Requires the constructor to have run, since instance is null until then.
        instance.notifyDestroyed();
    }

    /**
     * Called to signal this application is about to terminate. Releases the
     * loaded resources.
     */
    public final void destroyApp(boolean unconditional)
    {
        if (null != resources) {
            resources.unload();
            resources.clear();
        }
    }

    /**
     * Return a reference to the currently running instance of this class, or a
     * derived type.
     * 
     * @return A reference to the one and only instance of this class.
     */
    public static final AppMidlet getInstance()
    {
        return instance;
    }

    /**
     * Return a reference to the display of this application.
     *
     * @return An object which provides control over what's being shown to the
     * user.
     * @see javax.microedition.lcdui.Display
     */
    public static final Display getDisplay()
    {
        return display;
    }

    /**
     * Sets the current <code>Display</code> instance.
     *
     * @param screen A <code>Displayable</code> to set current
     */
    public static final void setScreen(Displayable screen)
    {
        display.setCurrent(screen);
    }

    /**
     * Sets the current <code>Display</code> instance to show an
     * <code>Alert</code> and optionally associate it with a follow-up screen.
     *
     * @param alert an <code>Alert</code> instance to set current
     * @param follow the <code>Displayable</code> to set current after the alert
     * is dismissed
     */
    public static final void showAlert(final Alert alert, final Displayable follow)
    {
        // in turn with the screens set current before
        display.callSerially(new Runnable() {
            // alert and follow are final so this Runnable can capture them.
            public void run()
            {
                display.setCurrent(alert, follow);
            }
        });
    }

    /**
     * Return the value associated with the specified <code>key</code>. The
     * resources, the application properties, the system properties and the
     * resource bundle are searched in this order. If the specified key cannot
     * be found, the supplied default value is used.
     *
     * @param key the key whose value is to be returned
     * @param defaultValue the value to return if the key cannot be found
     * @return the value to the specified property, <code>null</code> if the key
     * is <code>null</code>, or, if the value cannot be found, the value
     * represented by the supplied default.
     */
    public static final String getPropertyOrDefault(String key, String defaultValue)
    {
        String value = null;

        // A null key yields null, even when a default is supplied.
        if (null == key) {
            return null;
        }

        if (null != instance) {
            if ((null != instance.resources) &&
                    (null != (value = instance.resources.lookup(key)))) {
                return value;
            }

            // Application properties use dashes for dots, so "name.label" is read as "name-label".
            if (null != (value = instance.getAppProperty(key.replace('.', '-')))) {
                return value;
            }
        }

        if (null != (value = System.getProperty(key))) {
            return value;
        }

        // Only this last lookup receives defaultValue. Earlier sources win whenever they hold the
        // key.
        return PropertyReader.lookupString(resourcePackage, key, defaultValue);
    }

    /**
     * Return the value associated with the specified <code>key</code>.
     *
     * @param name the key whose value is to be returned
     * @return the value to the specified property, or, if the value cannot be
     * found, <code>null</code>
     */
    public static final String getProperty(String name)
    {
        // Same search order, with null as the default.
        return getPropertyOrDefault(name, null);
    }
}
