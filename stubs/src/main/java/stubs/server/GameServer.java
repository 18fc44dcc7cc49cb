// Stand-in for the game's server (notice, per-store popup flags, notice page, gift box, app log).
// A small http server on 127.0.0.1 at a free port, for the tests and the start run, which point
// AceHelper.SERVER_BASE at getBaseUrl(). It answers from what a test gives it and keeps what it
// receives; it knows nothing of the real server beyond the formats the game's code parses.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer
{
	public static final String PATH_GONGJI = "/gcm/gongji";
	public static final String PATH_GAME = "/notice/720/game.asp";
	public static final String PATH_NOTICE = "/notice/720/notice.asp";
	public static final String PATH_CHECK_PRESENT = "/present/720/check_present_dec.asp";
	public static final String PATH_USE_PRESENT = "/present/720/use_present.asp";
	// Where AceLogPost posts its logs.
	public static final String PATH_LOG = "/log/applog";

	public static final String NOTICE_PAGE = "<html><head><meta charset=\"utf-8\"></head><body><p>Notice</p></body></html>";

	// One gift of the gift box, sent as "rowid:itemcode:message:title:count".
	public static final class Gift
	{
		public final int m_iRowID;
		public final int m_iItemCode;
		public final String m_sMessage;
		public final String m_sTitle;
		public final int m_iCount;

		Gift( int rowid, int itemcode, String message, String title, int count )
		{
			m_iRowID = rowid;
			m_iItemCode = itemcode;
			m_sMessage = message;
			m_sTitle = title;
			m_iCount = count;
		}

		String Entry()
		{
			return m_iRowID + ":" + m_iItemCode + ":" + m_sMessage + ":" + m_sTitle + ":" + m_iCount;
		}
	}

	private HttpServer m_server;

	private volatile String m_sNotice = "";
	private volatile String m_sPopupFlags = "0;0;0;0;0";
	private final List<Gift> m_gifts = new CopyOnWriteArrayList<Gift>();
	private final List<Integer> m_usedRowIDs = new CopyOnWriteArrayList<Integer>();
	private final List<Map<String, String>> m_logs = new CopyOnWriteArrayList<Map<String, String>>();
	private final List<String> m_requests = new CopyOnWriteArrayList<String>();

	public synchronized void start() throws IOException
	{
		if (m_server != null)
		{
			return;
		}
		m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		m_server.createContext("/", this::Handle);
		m_server.start();
	}

	public synchronized void stop()
	{
		if (m_server != null)
		{
			m_server.stop(0);
			m_server = null;
		}
	}

	// "http://127.0.0.1:<port>", the value for AceHelper.SERVER_BASE.
	public synchronized String getBaseUrl()
	{
		return "http://127.0.0.1:" + m_server.getAddress().getPort();
	}

	// The notice text that /gcm/gongji answers (null or "" = no notice: empty body).
	public void setNotice( String text )
	{
		m_sNotice = (text == null) ? "" : text;
	}

	// The popup flag of each store, in the order T, Google, Olleh, LG U+, Naver.
	public void setPopupFlags( int tstore, int google, int olleh, int lguplus, int naver )
	{
		m_sPopupFlags = tstore + ";" + google + ";" + olleh + ";" + lguplus + ";" + naver;
	}

	// message and title may not hold ':' or '/', the separators of the gift list.
	public void addGift( int rowid, int itemcode, String message, String title, int count )
	{
		if (message.contains(":") || message.contains("/") || title.contains(":") || title.contains("/"))
		{
			throw new IllegalArgumentException("':' and '/' separate the gift list");
		}
		m_gifts.add(new Gift(rowid, itemcode, message, title, count));
	}

	public List<Gift> getGifts()
	{
		return new ArrayList<Gift>(m_gifts);
	}

	// The rowids that /present/720/use_present.asp was called with, in order.
	public List<Integer> getUsedRowIds()
	{
		return new ArrayList<Integer>(m_usedRowIDs);
	}

	// Every form posted to PATH_LOG, decoded; the values stay as the app encoded them.
	public List<Map<String, String>> getLogs()
	{
		return new ArrayList<Map<String, String>>(m_logs);
	}

	// Every request received, as "METHOD path?query".
	public List<String> getRequests()
	{
		return new ArrayList<String>(m_requests);
	}

	private void Handle( HttpExchange exchange ) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			m_requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));

			if (PATH_GONGJI.equals(path))
			{
				Send(exchange, 200, "text/plain; charset=utf-8", m_sNotice);
			}
			else if (PATH_GAME.equals(path))
			{
				Send(exchange, 200, "text/plain; charset=utf-8", m_sPopupFlags);
			}
			else if (PATH_NOTICE.equals(path))
			{
				Send(exchange, 200, "text/html; charset=utf-8", NOTICE_PAGE);
			}
			else if (PATH_CHECK_PRESENT.equals(path))
			{
				StringBuilder page = new StringBuilder();
				for (Gift gift : m_gifts)
				{
					if (page.length() > 0)
					{
						page.append('/');
					}
					page.append(gift.Entry());
				}
				Send(exchange, 200, "text/plain; charset=utf-8", page.toString());
			}
			else if (PATH_USE_PRESENT.equals(path))
			{
				UsePresent(exchange, DecodeForm(query));
			}
			else if (PATH_LOG.equals(path))
			{
				String body;
				try (InputStream in = exchange.getRequestBody())
				{
					body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
				m_logs.add(Collections.unmodifiableMap(DecodeForm(body)));
				Send(exchange, 200, "text/plain; charset=utf-8", "");
			}
			else
			{
				Send(exchange, 404, "text/plain; charset=utf-8", "");
			}
		}
		finally
		{
			exchange.close();
		}
	}

	private void UsePresent( HttpExchange exchange, Map<String, String> params ) throws IOException
	{
		final int rowid;
		try
		{
			rowid = Integer.parseInt(params.get("rowid"));
		}
		catch (NumberFormatException e)
		{
			Send(exchange, 400, "text/plain; charset=utf-8", "");
			return;
		}
		m_gifts.removeIf(gift -> gift.m_iRowID == rowid);
		m_usedRowIDs.add(rowid);
		Send(exchange, 200, "text/plain; charset=utf-8", "");
	}

	private static Map<String, String> DecodeForm( String form )
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty())
		{
			return map;
		}
		for (String pair : form.split("&"))
		{
			if (pair.isEmpty())
			{
				continue;
			}
			int eq = pair.indexOf('=');
			String key = (eq < 0) ? pair : pair.substring(0, eq);
			String value = (eq < 0) ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	private static void Send( HttpExchange exchange, int code, String type, String body ) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
		{
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(bytes);
			}
		}
	}
}
