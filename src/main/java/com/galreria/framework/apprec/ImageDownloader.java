/*
 * Fetches image bytes over HTTP for the recommendation config and writes them to files. download
 * does a GET with 30 second timeouts and unwraps gzip when the server reports it. It copies the
 * body through an 8 KB chunk buffer that is allocated on first use and reused by later calls on
 * the same instance. saveFile creates the parent directories before writing.
 */
package com.galreria.framework.apprec;

import android.content.Context;

import com.galreria.util.StreamUtils;
import com.galreria.util.storage.FileUtils;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;

final class ImageDownloader
{
  Context context;
  private byte[] buffer;

  ImageDownloader(Context context)
  {
    this.context = context;
  }

  /**
   * 下载数据；流提前结束时返回已读到的部分，请求或读取失败时返回 null
   */
  final byte[] download(String url)
  {
    if (this.buffer == null)
      this.buffer = new byte[8192];
    byte[] chunk = this.buffer;
    int pending = 0;
    HttpURLConnection connection = null;
    ByteArrayBuffer result = null;
    InputStream stream = null;
    try
    {
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setRequestMethod("GET");
      connection.setReadTimeout(30000);
      connection.setConnectTimeout(30000);
      // Any status other than 200 leaves result null, so the method returns null.
      if (connection.getResponseCode() == 200)
      {
        InputStream input = connection.getInputStream();
        String encoding = connection.getHeaderField("Content-Encoding");
        if ((encoding != null) && (encoding.equalsIgnoreCase("gzip")))
          input = new GZIPInputStream(input);
        // 只有进入读取阶段的流才会在结束时关闭
        stream = input;
        int contentLength = connection.getContentLength();
        // Example: a Content-Length of 1200 gives an initial capacity of 1200, while an unknown
        // length (-1) or 20000 gives 8192; ByteArrayBuffer grows as data is appended.
        int capacity = (contentLength <= 0 || contentLength >= 8192) ? 8192 : contentLength;
        result = new ByteArrayBuffer(capacity);
        int flushSize = chunk.length / 2;
        int read = 0;
        while (read != -1)
        {
          read = stream.read(chunk, pending, chunk.length - pending);
          if (read != -1)
            pending += read;
          // Bytes collect in chunk until at least half of it (4096) is filled or the stream ends.
          // For example, reads of 3000 and 2000 bytes flush 5000 at once, and the final -1 flushes
          // whatever remains.
          if ((read != -1) && (pending < flushSize))
            continue;
          result.append(chunk, 0, pending);
          pending = 0;
        }
      }
    }
    catch (EOFException eofException)
    {
      if ((pending > 0) && (result != null))
        result.append(chunk, 0, pending);
    }
    catch (Exception exception)
    {
      // 读取中断时数据不完整，按失败处理
      result = null;
    }
    finally
    {
      if (connection != null)
      {
        try
        {
          connection.disconnect();
        }
        catch (Exception disconnectException)
        {
        }
      }
      StreamUtils.closeQuietly(stream);
    }
    return result != null ? result.toByteArray() : null;
  }

  static void saveFile(File file, byte[] data)
  {
    File parentFile = file.getParentFile();
    if (!parentFile.exists())
      parentFile.mkdirs();
    FileUtils.writeFile(file, data, data.length);
  }
}
