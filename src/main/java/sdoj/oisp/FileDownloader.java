/*
 * Runs one download per thread. The constructor resolves the task from stored records and
 * registers its sign. run decides whether a completed record or a local copy makes fetching
 * unnecessary. download streams bytes with a resume range, and finish unregisters the sign, saves
 * the record and calls the listener. appContext and appDirName are static and shared by every
 * instance; each construction replaces appContext. The thread must be started for finish to run,
 * since the sign stays in activeSigns until then.
 */
package sdoj.oisp;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Downloads one file on its own thread into a .tmp file, checks its MD5 against sign, strips the
 * .tmp and reports through the listener. activeSigns holds the signs in progress so one sign is not
 * fetched twice at once.
 */
public class FileDownloader extends Thread {
	private static Context appContext;
	/**
	 * Shared by all instances; a sign is added in the constructor and removed only in finish.
	 */
	private static HashSet activeSigns = new HashSet();
	private DownInfo task = null;
	private DownloadListener listener = null;
	private static String appDirName;
	private String downloadDir = null;
	/**
	 * Set true only on paths that end with a usable file; finish picks onSuccess or onFailure by
	 * this flag.
	 */
	private boolean finished = false;
	/**
	 * Passed to onFailure. It stays null when a failure path sets no message.
	 */
	private String errorMessage = null;

	public FileDownloader(Context context, DownInfo downInfo,
			DownloadListener listener) throws DownloadException {
		this.listener = listener;
		appContext = context;
		downloadDir = getDownloadRoot();
		Logger.info("下载地址:" + downloadDir);
		// A stored record is reused only when isComplete confirms its file exists and still
		// matches the MD5. Otherwise the caller's DownInfo is used, with its own complete flag and
		// path.
		task = DownloadRecords.findRecord(appContext, downInfo.sign);
		if (task == null || !isComplete(task)) {
			task = downInfo;
		}
		// Throws when the sign is already registered or the url is blank. The check and the add
		// below are two separate steps.
		if (task == null || !(isNotDownloading(task.sign))
				|| StringUtils.isBlank(task.url)) {
			throw new DownloadException("param error or downloading now!");
		}
		activeSigns.add(task.sign);
	}

	/**
	 * 创建文件下载的InputStream
	 * 
	 * @param downloadItem
	 * @return null 如果下载失败
	 */
	private InputStream openStream(Context context, HttpClient client,
			DownInfo downloadItem) {
		InputStream result = null;
		try {
			// Spaces are the only characters escaped in the url.
			HttpGet get = new HttpGet(downloadItem.url.replace(" ", "%20"));
			final ProxyInfo proxy = NetUtil.getProxy(context);
			// When a proxy host is present, the proxy route is set on the client and WAP accept
			// headers are added. Only in that case is the response checked for a forward page.
			boolean needProxyHeader = proxy != null && StringUtils.isValid(proxy.host);
			if (needProxyHeader) {
				HttpHost httpHost = new HttpHost(proxy.host, proxy.port);
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
						httpHost);
				get.setHeader("Accept", "text/vnd.wap.wml, */*");
				get.setHeader("Accept-Charset", "gbk, utf-8, iso-8859-1");
			}
			get.setHeader("User-Agent", "NetFox");
			// The resume offset is the current length of the partial file. For example, 4096 bytes
			// already on disk gives "bytes=4096-".
			long from = FileUtils.getFileSize(downloadItem.path);
			get.setHeader("RANGE", "bytes=" + from + "-");
			HttpResponse response = client.execute(get);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_OK
					|| status == HttpURLConnection.HTTP_PARTIAL) {
				HttpEntity entity = response.getEntity();
				result = entity.getContent();
				if (needProxyHeader)
					try {
						long size = entity.getContentLength();
						// A body length that differs from the remaining bytes is treated as a
						// forward page rather than the file. For example, with size 10000 and from
						// 4096 the expected length is 5904. The body is read one byte per call up
						// to its declared length.
						if (size != downloadItem.size - from) {
							byte[] responseBody = new byte[(int) size];
							int offset = 0;
							int amount;
							do {
								amount = result.read(responseBody, offset, 1);
								if (amount > 0) {
									offset += amount;
									if (offset == size)
										break;
								} else
									break;
							} while (true);
							String realUrl = null;
							String rs = new String(responseBody);
							String targetTag = "onenterforward\">";
							// The forward link is the href of the first "<go href=" after the
							// marker, running up to the next "\">".
							int startPoint = rs.indexOf(targetTag);
							if (-1 != startPoint) {
								startPoint += targetTag.length();
								targetTag = "<go href=\"";
								startPoint = rs.indexOf(targetTag, startPoint);
								if (-1 != startPoint) {
									startPoint += targetTag.length();
									targetTag = "\">";
									int endPoint = rs
											.indexOf(targetTag, startPoint);
									realUrl = rs.substring(startPoint, endPoint);
								}
							}
							if (realUrl != null) {
								get.abort();
								if (result != null)
									result.close();
								realUrl = realUrl.replace("&amp;", "&");
								// The file is asked for at the forward link, into the same path.
								DownInfo forward = new DownInfo();
								forward.url = realUrl;
								forward.path = downloadItem.path;
								forward.size = downloadItem.size;
								return openStream(context, client, forward);
							}
							// No forward link: the bytes read while looking are the file's own.
							result = new SequenceInputStream(new ByteArrayInputStream(responseBody, 0, offset), result);
						}
					} catch (Exception e) {
					}
				// A 200 for a range is the whole file, from a server that ignored the range (not a
				// forward page, which returned above), so the file starts again.
				if (status == HttpURLConnection.HTTP_OK && from > 0)
					new FileOutputStream(downloadItem.path).close();
			}
		} catch (Exception e) {
		}
		// A status other than 200 or 206, or an exception thrown before a stream is obtained,
		// gives null.
		return result;
	}

	/**
	 * Caches the app directory name using the static appContext, so it needs the constructor to
	 * have run first. The result is <external storage>/<app dir>/clc.
	 */
	private static String getDownloadRoot() {
		if (ConfigUtils.isEmpty(appDirName))
			appDirName = ConfigUtils.getDefaultAppDir(appContext);
		return FileUtils.getExternalStoragePath() + File.separator
				+ appDirName + File.separator + "clc";
	}

	/**
	 * Drops the last extension by renaming: ".../clc/a.apk.tmp" becomes ".../clc/a.apk" and
	 * "a.apk" is returned. The returned name does not depend on the result of renameTo. A path
	 * with no dot gives null.
	 */
	private String renameWithoutExtension(File file) {
		if (file == null) {
			return null;
		}
		String filePath = file.getPath();
		int index = filePath.lastIndexOf(".");
		String targetName = null;
		if (-1 != index) {
			String fileName = filePath.substring(0, index);
			File targetFile = new File(fileName);
			file.renameTo(targetFile);
			targetName = targetFile.getName();
		}
		return targetName;
	}

	/**
	 * Returns everything after the last '/', or the whole url when there is none, or null for an
	 * invalid url.
	 */
	private static String extractFileName(String url) {
		if (StringUtils.isValid(url)) {
			int index = url.lastIndexOf('/');
			return url.substring(index + 1);
		}
		return null;
	}

	private void download(Context context, DownloadListener listener) {
		// 4.下载文件
		HttpClient client = null;
		FileOutputStream os = null;
		InputStream is = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			client = new DefaultHttpClient(httpParameters);
			is = openStream(context, client, task);
			if (is != null) {
				byte[] buf = new byte[10240];
				int count = -1;
				int show = 0;
				// Opened in append mode so that the resumed bytes follow the partial content
				// already on disk.
				os = new FileOutputStream(task.path, true);
				while ((count = is.read(buf)) != -1) {
					os.write(buf, 0, count);
					show += count;
					if (show > task.size / 50) {
						show = 0;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// The record is saved in finally whatever happened. The streams are then closed and
			// the client's connections shut down before the length check.
			DownloadRecords.updateRecord(context, task);
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
			if (client != null)
				client.getConnectionManager().shutdown();
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
			// The outcome depends on the on-disk length compared with task.size. Equal lengths
			// lead to the MD5 check. A longer file is deleted and its path cleared. A shorter file
			// is kept for a later resume; for example, size 5000 with 3000 bytes on disk reports
			// "less than" and keeps the 3000 bytes.
			int downLen = (int) FileUtils.getFileSize(task.path);
			if (task.size == downLen) {
				// 检查文件md5
				File file = new File(task.path);
				boolean isFileOK = true;
				// With an invalid sign no check runs and finished stays false. The listener then
				// gets onFailure with a null message even though the length matched.
				if (StringUtils.isValid(task.sign)) {
					isFileOK = Md5Utils.checkMd5(task.path, task.sign);
					if (isFileOK) {
						task.complete = true;
						String fileName = renameWithoutExtension(file);
						if (fileName != null) {
							task.fileName = fileName;
						}
						// If the rename returned null, the .tmp name stays in fileName and
						// therefore in the path.
						task.path = downloadDir + File.separator
								+ task.fileName;
						DownloadRecords.updateRecord(context, task);
						finished = true;
					} else {
						file.delete();
						errorMessage = "file md5 check fail!";
					}
				}
			} else if (downLen > task.size) {
				File file = new File(task.path);
				file.delete();
				task.path = null;
				errorMessage = "download file length more than real length!";
			} else {
				errorMessage = "download file length less than real length!";
			}
		}
	}

	/**
	 * The MD5 is computed only after the path, the complete flag and the file's existence have all
	 * passed.
	 */
	private static boolean isComplete(DownInfo task) {
		String path = task.path;
		return StringUtils.isValid(path) && task.complete
				&& new File(path).exists() && Md5Utils.checkMd5(path, task.sign);
	}

	/**
	 * Reached at the end of run on every path. The sign is removed before the listener runs, so
	 * the same sign can be downloaded again from inside a callback.
	 */
	private void finish() {
		activeSigns.remove(task.sign);
		DownloadRecords.saveRecord(appContext, task);
		if (listener != null) {
			if (finished) {
				listener.onSuccess(task);
			} else {
				listener.onFailure(task, errorMessage);
			}
		}
	}

	private synchronized boolean isNotDownloading(String sign) {
		return !activeSigns.contains(sign);
	}

	/**
	 * Looks in the download root for a file named after the url's last segment. It accepts that
	 * file only when its MD5 matches the sign, which avoids a network fetch.
	 */
	private static boolean hasLocalCopy(DownInfo task) {
		String urlFileName = extractFileName(task.url);
		if (StringUtils.isValid(urlFileName)) {
			String localPath = getDownloadRoot() + File.separator + urlFileName;
			File targetFile = new File(localPath);
			if (targetFile.exists()) {
				if (Md5Utils.checkMd5(localPath, task.sign)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Example: ".../pkg/a.apk" gives "a.apk.tmp"; renameWithoutExtension strips the .tmp after a
	 * passing MD5 check.
	 */
	private static String tempFileName(String url) {
		int index = url.lastIndexOf('/');
		return url.substring(index + 1) + ".tmp";
	}

	@Override
	public void run() {
		if (task != null) {
			// 判断文件是否已下载
			if (!task.complete) {
				// 1判断url是否可用
				if (NetUtil.isValidUrl(task.url)) {
					// 2判断本地是否存在相同文件
					if (hasLocalCopy(task)) {
						task.fileName = extractFileName(task.url);
						task.path = downloadDir + File.separator + task.fileName;
						task.complete = true;
						finished = true;
					} else {
						// 3创建文件或目录
						task.fileName = tempFileName(task.url);
						task.path = downloadDir + File.separator + task.fileName;
						File file = new File(task.path);
						// An existing .tmp file is kept with its record so the download can
						// resume. Only when the file is absent is the old record replaced, and the
						// directories and an empty file created.
						boolean fileReady = FileUtils.fileExists(file);
						if (!fileReady) {
							DownloadRecords.removeRecord(appContext, task.sign);
							DownloadRecords.saveRecord(appContext, task);
							boolean isExists = file.getParentFile().exists();
							try {
								if (!isExists)
									isExists = file.getParentFile().mkdirs();
								if (isExists)
									fileReady = file.createNewFile();
							} catch (Exception e) {
							}
						}
						if (fileReady) {
							DownloadRecords.updateRecord(appContext, task);
							download(appContext, listener);
						} else {
							errorMessage = "create file or dir error...";
						}
					}
				} else {
					errorMessage = "down url is error...";
				}
			} else {
				// A task already marked complete is reported as a success without any network
				// access.
				finished = true;
			}
		}
		finish();
	}
}
