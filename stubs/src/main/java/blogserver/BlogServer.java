/*
 * Stand-in for a blog server (a community's host): serves the Blogger,
 * MetaWeblog and Movable Type XML-RPC APIs at /xmlrpc (the protocol handled by
 * Apache XML-RPC) and the Atom API at /atom with HTTP Basic authentication, on
 * 127.0.0.1. Posts and media are kept in memory; each stored post is printed,
 * and each media URL it returns serves the uploaded bytes.
 *
 *   java blogserver.BlogServer PORT USER:PASSWORD:BLOG[,BLOG...] ... [--categories CAT[,CAT...]]
 */
package blogserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcStreamServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BlogServer
{
    /** a blog of a user */
    public static final class Blog
    {
        public final String id;
        public final String name;
        public final String user;

        Blog(String id, String name, String user)
        {
            this.id = id;
            this.name = name;
            this.user = user;
        }
    }

    /** a stored post */
    public static final class Post
    {
        public final String id;
        public final String blogId;
        public final String api;
        public final String title;
        public final String text;
        public final List<String> categories;

        Post(String id, String blogId, String api, String title, String text, List<String> categories)
        {
            this.id = id;
            this.blogId = blogId;
            this.api = api;
            this.title = title;
            this.text = text;
            this.categories = categories;
        }

        public String toString()
        {
            return "post " + id + " in blog " + blogId + " (" + api + "): title=\"" + title + "\" categories="
                    + categories + " text=\"" + text + "\"";
        }
    }

    private final HttpServer http;
    private final String base;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Blog> blogs = new LinkedHashMap<>();
    private final List<String> categories = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final Map<String, byte[]> media = new LinkedHashMap<>();
    private final Map<String, String> mediaTypes = new HashMap<>();

    /**
     * @param port the port on 127.0.0.1, 0 for a free one
     * @param args users with their blogs, then optionally --categories
     */
    public BlogServer(int port, String... args) throws IOException
    {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--categories")) {
                categories.addAll(Arrays.asList(args[++i].split(",")));
                continue;
            }
            String[] user = args[i].split(":", 3);
            passwords.put(user[0], user[1]);
            for (String name : user[2].split(",")) {
                String id = String.valueOf(blogs.size() + 1);
                blogs.put(id, new Blog(id, name, user[0]));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    public int port()
    {
        return http.getAddress().getPort();
    }

    public void stop()
    {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.equals("/xmlrpc") && exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 200, "text/xml", xmlRpc(body));
            } else if (path.startsWith("/atom")) {
                atom(exchange, path.substring("/atom".length()), body);
            } else if (path.startsWith("/media/") && media.containsKey(path)) {
                answer(exchange, 200, mediaTypes.get(path), media.get(path));
            } else if (path.startsWith("/blog/") && blogs.containsKey(path.substring(6))) {
                answer(exchange, 200, "text/html", ("<html><body>" + blogs.get(path.substring(6)).name + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // XML-RPC

    private byte[] xmlRpc(byte[] request) throws XmlRpcException
    {
        XmlRpcStreamServer server = new XmlRpcStreamServer() {
        };
        server.setHandlerMapping(name -> call -> execute(name, call));
        XmlRpcHttpRequestConfigImpl config = new XmlRpcHttpRequestConfigImpl();
        config.setEncoding("UTF-8");
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        server.execute(config, new ServerStreamConnection() {
            public InputStream newInputStream()
            {
                return new ByteArrayInputStream(request);
            }

            public OutputStream newOutputStream()
            {
                return response;
            }

            public void close()
            {
            }
        });
        return response.toByteArray();
    }

    private Object execute(String method, XmlRpcRequest call) throws XmlRpcException
    {
        Object[] p = new Object[call.getParameterCount()];
        for (int i = 0; i < p.length; i++) {
            p[i] = call.getParameter(i);
        }
        switch (method) {
            case "blogger.getUsersBlogs": {
                String user = login(p[1], p[2]);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Blog blog : blogs.values()) {
                    if (blog.user.equals(user)) {
                        Map<String, Object> struct = new HashMap<>();
                        struct.put("blogid", blog.id);
                        struct.put("blogName", blog.name);
                        struct.put("url", base + "/blog/" + blog.id);
                        list.add(struct);
                    }
                }
                return list.toArray();
            }
            case "blogger.newPost":
                // The appkey (first parameter) and the publish flag (last) are not read: the whole
                // content becomes the text with an empty title, and every post is stored as if
                // published.
                return store(blog(p[1], login(p[2], p[3])), "blogger", "", (String) p[4], new ArrayList<>());
            case "metaWeblog.newPost": {
                Blog blog = blog(p[0], login(p[1], p[2]));
                Map<?, ?> struct = (Map<?, ?>) p[3];
                List<String> chosen = new ArrayList<>();
                if (null != struct.get("categories")) {
                    for (Object category : (Object[]) struct.get("categories")) {
                        chosen.add((String) category);
                    }
                }
                // The fifth parameter, the publish flag of the MetaWeblog API, is never read, so
                // drafts are stored just like published posts.
                return store(blog, "metaWeblog", (String) struct.get("title"), (String) struct.get("description"), chosen);
            }
            case "metaWeblog.newMediaObject": {
                blog(p[0], login(p[1], p[2]));
                Map<?, ?> struct = (Map<?, ?>) p[3];
                Map<String, Object> result = new HashMap<>();
                result.put("url", storeMedia((String) struct.get("name"), (String) struct.get("type"), (byte[]) struct.get("bits")));
                return result;
            }
            case "metaWeblog.getCategories": {
                Blog blog = blog(p[0], login(p[1], p[2]));
                Map<String, Object> result = new LinkedHashMap<>();
                // The categories come only from --categories and are the same for every blog; the
                // blog id is checked for access but does not change the list.
                for (String category : categories) {
                    Map<String, Object> struct = new HashMap<>();
                    struct.put("description", category);
                    struct.put("htmlUrl", base + "/blog/" + blog.id);
                    struct.put("rssUrl", base + "/blog/" + blog.id);
                    result.put(category, struct);
                }
                return result;
            }
            case "mt.getCategoryList": {
                blog(p[0], login(p[1], p[2]));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    Map<String, Object> struct = new HashMap<>();
                    // Ids are the 1-based positions in the shared list, so an id names the same
                    // category in every blog.
                    struct.put("categoryId", String.valueOf(i + 1));
                    struct.put("categoryName", categories.get(i));
                    list.add(struct);
                }
                return list.toArray();
            }
            default:
                throw new XmlRpcException(-32601, "Unknown method " + method);
        }
    }

    private String login(Object user, Object password) throws XmlRpcException
    {
        if (null == user || !String.valueOf(password).equals(passwords.get(user))) {
            throw new XmlRpcException(403, "Wrong username or password");
        }
        return (String) user;
    }

    private Blog blog(Object id, String user) throws XmlRpcException
    {
        Blog blog = blogs.get(String.valueOf(id));
        if (null == blog || !blog.user.equals(user)) {
            throw new XmlRpcException(404, "No such blog: " + id);
        }
        return blog;
    }

    private String store(Blog blog, String api, String title, String text, List<String> chosen)
    {
        Post post = new Post(String.valueOf(posts.size() + 1), blog.id, api, title, text, chosen);
        posts.add(post);
        System.out.println("stored " + post);
        return post.id;
    }

    private String storeMedia(String name, String type, byte[] bytes)
    {
        String path = "/media/" + (media.size() + 1) + "/" + name;
        media.put(path, bytes);
        mediaTypes.put(path, type);
        System.out.println("stored media " + path + " (" + type + ", " + bytes.length + " bytes)");
        return base + path;
    }

    // Atom: "" the user's blogs, "/blog_id=ID" posts, "/blog_id=ID/svc=upload" media, "/blog_id=ID/svc=categories"

    private void atom(HttpExchange exchange, String path, byte[] body) throws Exception
    {
        String user = null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (null != auth && auth.startsWith("Basic ")) {
            String[] credentials = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            if (credentials.length == 2 && credentials[1].equals(passwords.get(credentials[0]))) {
                user = credentials[0];
            }
        }
        if (null == user) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"blog\"");
            answer(exchange, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        String[] parts = path.split("/");
        Blog blog = (parts.length > 1 && parts[1].startsWith("blog_id=")) ? blogs.get(parts[1].substring(8)) : null;
        if (path.isEmpty() || path.equals("/")) {
            xml.append("<feed xmlns=\"http://purl.org/atom/ns#\">");
            for (Blog each : blogs.values()) {
                if (each.user.equals(user)) {
                    xml.append("<link rel=\"service.post\" type=\"application/x.atom+xml\" href=\"").append(base)
                            .append("/atom/blog_id=").append(each.id).append("\" title=\"").append(escape(each.name)).append("\"/>");
                    xml.append("<link rel=\"alternate\" type=\"text/html\" href=\"").append(base).append("/blog/")
                            .append(each.id).append("\" title=\"").append(escape(each.name)).append("\"/>");
                }
            }
            answer(exchange, 200, "application/atom+xml", xml.append("</feed>").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (null == blog || !blog.user.equals(user)) {
            answer(exchange, 404, "text/plain", "no such blog".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (parts.length == 3 && parts[2].equals("svc=categories")) {
            xml.append("<categories xmlns=\"http://sixapart.com/atom/category#\">");
            for (String category : categories) {
                xml.append("<subject xmlns=\"http://purl.org/dc/elements/1.1/\">").append(escape(category)).append("</subject>");
            }
            answer(exchange, 200, "application/atom+xml", xml.append("</categories>").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Any HTTP method reaches this point, not only POST. A GET on a blog's URI is parsed as an
        // entry to store, and with no XML body it ends in a 500 answer.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document entry = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        String title = text(entry, "title");
        if (parts.length == 3 && parts[2].equals("svc=upload")) {
            Element content = (Element) entry.getElementsByTagName("content").item(0);
            String url = storeMedia(title, content.getAttribute("type"), Base64.getMimeDecoder().decode(content.getTextContent()));
            xml.append("<entry xmlns=\"http://purl.org/atom/ns#\"><title>").append(escape(title)).append("</title><link rel=\"alternate\" href=\"")
                    .append(url).append("\"/></entry>");
        } else if (parts.length == 2) {
            List<String> chosen = new ArrayList<>();
            NodeList subjects = entry.getElementsByTagName("subject");
            for (int i = 0; i < subjects.getLength(); i++) {
                chosen.add(subjects.item(i).getTextContent());
            }
            String id = store(blog, "atom", title, text(entry, "content"), chosen);
            xml.append("<entry xmlns=\"http://purl.org/atom/ns#\"><id>").append(id).append("</id><link rel=\"alternate\" href=\"")
                    .append(base).append("/blog/").append(blog.id).append("\"/></entry>");
        } else {
            answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(exchange, 201, "application/atom+xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Document document, String tag)
    {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length < 2) {
            System.err.println("usage: BlogServer PORT USER:PASSWORD:BLOG[,BLOG...] ... [--categories CAT[,CAT...]]");
            System.exit(2);
        }
        BlogServer server = new BlogServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("blog server on " + server.base + ": XML-RPC at /xmlrpc, Atom at /atom");
    }
}
