package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class BlogStore
{
    private static BlogStore instance = null;
    private static Vector accounts = null;
    private static Vector services = null;
    private static Vector communities = null;
    private static Vector serviceTypes = null;
    private static Settings settings = null;

    private static String accountStoreName = "BlogAccounts";
    private static String communityStoreName = "BlogCmmnties";
    private static String entryStoreName = "BlogEntries";
    private static String settingsStoreName = "ClientSettings";

    private static boolean loaded = false;
    private static Image appIcon = null;
    private static boolean supportsVideoCapture = false;
    private static boolean supportsAudioCapture = false;

    public BlogStore() 
    {
        initServices();
        loadCommunities();
        accounts = new Vector();
        RecordStore f = null;
        RecordEnumeration re = null;

        try 
        {
            appIcon = Image.createImage(BlogClientMIDlet.getString("application.icon"));
        }
        catch(IOException e) 
        {
            appIcon = null;
        }
        if("true".equals(System.getProperty("supports.video.capture")))
        {
            supportsVideoCapture = true;
        }
        if("true".equals(System.getProperty("supports.audio.capture")))
        {
            supportsAudioCapture = true;
        }

        try 
        {
            f = RecordStore.openRecordStore(accountStoreName, true);
        }
        catch(RecordStoreException e) 
        {
        }

        try 
        {
            re = f.enumerateRecords(null, null, true);
        }
        catch(RecordStoreException e)
        {
        }

        try
        {
            while(re.hasNextElement()) 
            {
                int i = 0;

                try 
                {
                    i = re.nextRecordId();
                    byte[] b = f.getRecord(i);
                    BlogAccount account = new BlogAccount(b);
                    accounts.addElement(account);
                }
                catch (RecordStoreException e) { }
            }

            f.closeRecordStore();
        }
        catch(RecordStoreException e) 
        {
        }            
        loaded = true;
    }

    private final void initServices() 
    {
        services = new Vector();
        Vector se = null;
    
        se = new Vector();
        se.addElement(new ServiceEndpoint("Movable Type", "http://rpc.20six.net", "/"));
        services.addElement(new Service("20Six", se));
    
        se = new Vector();
        se.addElement(new ServiceEndpoint("Movable Type", "http://api.phlog.net", "/xmlrpc.php?appkey=YOUR_APP_KEY"));
        services.addElement(new Service("Phlog", se));
    
        se = new Vector();
        se.addElement(new ServiceEndpoint("Blogger", "http://plant.blogger.com", "/api/RPC2"));
        services.addElement(new Service("Blogger", se));
    }
    
    private final void loadCommunities()
    {
        communities = new Vector();
        byte[] b = null;
        RecordEnumeration re = null;
        RecordStore f = null;
    
        try 
        {
            f = RecordStore.openRecordStore(communityStoreName, true);
            re = f.enumerateRecords(null, null,true);
            
            while(re.hasNextElement()) 
            {
                int i = re.nextRecordId();
                b = f.getRecord(i);
                Community c = new Community(b);
                communities.addElement(c);
            }

            f.closeRecordStore();
        }
        catch (RecordStoreException e) 
        {
        }
    }
    
    public final static BlogStore getInstance() 
    {
        if (null == instance) 
        {
            instance = new BlogStore();
        }
    
        return instance;
    }

    public final int getAccountCount() 
    {
        return accounts.size();
    }

    public final BlogAccount getAccount(int i) 
    {
        if(accounts.size() > 0)
        {
            return (BlogAccount)accounts.elementAt(i);
        }
        return null;
    }

    public final boolean hasAccount(BlogAccount account) 
    {
        BlogAccount tmp = null;
        if(accounts.size() > 0) 
        {
            for(int i = 0; i < accounts.size(); i++) 
            {
                tmp = (BlogAccount) accounts.elementAt(i);
                if(tmp.serviceName.equals(account.serviceName) && 
                    tmp.userName.equals(account.userName) && 
                    tmp.blogId.equals(account.blogId)) 
                {
                    return true;
                }
            }
        }
    
        return false;
    }

    public final int addAccount(BlogAccount account) 
    {
        try 
        {
            RecordStore f = RecordStore.openRecordStore(accountStoreName, true);
            int i = f.getNextRecordID();
    
            account.recordId = i;
            byte[] b = account.toByteArray();
            f.addRecord(b, 0, b.length);
            f.closeRecordStore();
            accounts.addElement(account);
    
            return accounts.size() - 1;
        }
        catch (RecordStoreException e) 
        {
            return -1;
        }
    }
    
    public final void updateAccount(BlogAccount account) throws PersistenceException 
    {
        try 
        {
            RecordStore f = RecordStore.openRecordStore(accountStoreName, true);
            int i = account.recordId;
    
            if(i != -1) 
            {
                byte[] b = account.toByteArray();
                f.setRecord(i, b, 0, b.length);
                f.closeRecordStore();
            }
        }
        catch (RecordStoreException e) 
        {
            throw new PersistenceException("");
        }
    }
    
    public final void deleteAccount(BlogAccount account) throws PersistenceException
    {
        try 
        {
            int i = account.recordId;
    
            if(i != -1) 
            {
                RecordStore f = RecordStore.openRecordStore(accountStoreName, true);
                f.deleteRecord(i);
                f.closeRecordStore();
                for(int loop = 0; loop < accounts.size(); loop++) 
                {
                    BlogAccount tmp = null;
                    tmp = (BlogAccount) accounts.elementAt(loop);
        
                    if(i == tmp.recordId) 
                    {
                        accounts.removeElementAt(loop);
                        break;
                    }
                }
            }
        }
        catch (RecordStoreException e) 
        {
            throw new PersistenceException(
                BlogClientMIDlet.getString("io.error")+": BDM04");
        }
    }    

    public final Enumeration getServices() 
    {
        if(null != services) 
        {
            return services.elements();
        }
        return null;
    }
    
    public final Service findByName(String name) 
    {
        int i = 0;
        Service s = null;
        Community c = null;
    
        for(i=0; i < services.size(); i++) 
        {
            s = (Service)services.elementAt(i);
            if(s.name.equals(name)) 
            {
                return s;
            }
        }
    
        for(i=0; i < communities.size(); i++) 
        {
            c = (Community)communities.elementAt(i);
            if(c.name.equals(name)) 
            {
                return c;
            }
        }
    
        return null;
    }
    
    public final Enumeration getCommunities() 
    {
        if(null != communities) 
        {
            return communities.elements();
        }

        return null;
    }
    
    public final int addCommunity(Community c) 
    {
        try 
        {
            RecordStore f = RecordStore.openRecordStore(communityStoreName, true);
            byte[] b = c.toByteArray();
            f.addRecord(b, 0, b.length);
            f.closeRecordStore();
            communities.addElement(c);
    
            return communities.size() - 1;
        }
        catch(RecordStoreException e) 
        {
            return -1;
        }
    }

    public final Enumeration getServiceTypes() 
    {
        if(null == serviceTypes) 
        {
            serviceTypes = new Vector();
            serviceTypes.addElement(new String("Atom"));
            serviceTypes.addElement(new String("Blogger"));
            serviceTypes.addElement(new String("MetaWeblog"));
            serviceTypes.addElement(new String("Movable Type"));
        }
    
        return serviceTypes.elements();
    }

    public final Vector getEntryRange(int from, int until) throws PersistenceException 
    {
        RecordStore f = null;
        BlogEntry e = null;
        RecordEnumeration r = null;
        Vector v = new Vector();

        try 
        {
            byte[] b = null;
            f = RecordStore.openRecordStore(entryStoreName, true);
            r = f.enumerateRecords(
                new EntryRangeFilter(from, until), 
                null, true);

            while(r.hasNextElement()) 
            {
                int i = r.nextRecordId();
                b = f.getRecord(i);
                e = new BlogEntry(b);
                e.recordId = i;
                v.addElement(e);
            }
            
            f.closeRecordStore();

            return v;
        }
        catch(RecordStoreException ee) 
        {
            throw new PersistenceException(
                BlogClientMIDlet.getString("io.error")+": BDM03");
        }
    }
    
    public final void deleteEntry(BlogEntry entry) throws PersistenceException 
    {
        int i = entry.recordId;
        if(i != -1) 
        {
            try 
            {
                RecordStore f = RecordStore.openRecordStore(entryStoreName, true);
        
                try 
                {
                    f.deleteRecord(i);
                }
                catch(InvalidRecordIDException e) 
                {
                    throw new PersistenceException(
                        BlogClientMIDlet.getString("io.error")+": BDM01");
                }
        
                f.closeRecordStore();
            }
            catch (RecordStoreException e) 
            {
                throw new PersistenceException(
                    BlogClientMIDlet.getString("io.error")+": BDM02");
            }
        }
    }
    
    public final static boolean isLoaded() 
    {
        return loaded;
    }

    public final void saveEntry(BlogEntry entry) throws PersistenceException 
    {
        try 
        {
            RecordStore f = RecordStore.openRecordStore(entryStoreName, true);
            int x = f.getNumRecords();
            byte[] b = entry.toByteArray();
            int i = entry.recordId;
            if(i == -1) 
            {
                int size = b.length;
                int available = f.getSizeAvailable();
                if(available < size) 
                {
                    throw new PersistenceException(
                        BlogClientMIDlet.getString("nospace.error"));
                }
                i = f.addRecord(b, 0, b.length);
                entry.recordId = i;
                x = f.getNumRecords();
            }
            else 
            {
                f.setRecord(i, b, 0, b.length);
                x = f.getNumRecords();
            }
    
            f.closeRecordStore();
        }
        catch (RecordStoreException e) 
        {
            throw new PersistenceException(
                BlogClientMIDlet.getString("entrysave.error"));
        }
    }
    
    public final Settings getSettings() throws PersistenceException 
    {
        if(null == settings) 
        {
            try 
            {        
                RecordStore f = RecordStore.openRecordStore(settingsStoreName, true);
                int n = f.getNumRecords();
                byte[] b = null;
                if(n == 0) 
                {
                    settings = new Settings();
                    b = settings.toByteArray();
                    int i = f.addRecord(b, 0, b.length);
                    settings.recordId = i;
                }
                else 
                {
                    RecordEnumeration r = f.enumerateRecords(null, null, true);
                    int i = r.nextRecordId();
                    b = f.getRecord(i);
                    settings = new Settings(b);
                    settings.recordId = i;
                }
                f.closeRecordStore();
                
                return settings; 
            }
            catch (RecordStoreException f) 
            {
                throw new PersistenceException(
                    BlogClientMIDlet.getString("io.error")+": BDM05");
            }
        }
        else 
        {
            return settings;
        }
    }
    
    public final void saveSettings(Settings s) throws PersistenceException 
    {
        try 
        {
            RecordStore f = RecordStore.openRecordStore(settingsStoreName, true);

            byte b[] = null;

            b = s.toByteArray();

            int i = s.recordId;

            f.setRecord(i, b, 0, b.length);
            f.closeRecordStore();
        }
        catch(RecordStoreException ee) 
        {
            throw new PersistenceException(BlogClientMIDlet.getString("io.error")+": BDM06");
        }
    }

    public final Image getAppIcon() 
    {
        return appIcon;
    }
    
    public final static boolean supportsVideoCapture() 
    {
        return supportsVideoCapture;
    }

    public final static boolean supportsAudioCapture() 
    {
        return supportsAudioCapture;
    }

}
