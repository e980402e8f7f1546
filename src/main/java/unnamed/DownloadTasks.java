/*
 * Static helpers for task folders under StoragePaths.externalFileDir. They create tasks of type 1
 * (SingleTask) or type 2 (SegmentedTask), build VideoTask records and convert between the two, and
 * delete task folders on a background thread. Completed tasks are archived: archiveCompletedTasks
 * writes a download.cfg file into each task folder, then drops the task from the store and the
 * in-memory list. getAllDownloadedTasks later rebuilds those tasks by scanning the folders for
 * that file and wrapping each result through createTaskForType.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.download.task.VideoTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DownloadTasks {

	// 任务目录存在时返回其所在的根目录，否则返回null
	public static String getTaskPath(DownloadItem task) {
		String path = StoragePaths.externalFileDir + task.folderName;
		File f = new File(path);
		boolean exists = f.exists();
		if (exists) {
			return StoragePaths.externalFileDir;
		}
		return null;
	}

	public static void deleteTaskAsync(DownloadItem task) {
		// Starts a new thread for each call and returns at once. The folder may still exist when
		// the caller continues.
		new Thread(new TaskDirDeleter(task)).start();
	}

	/**
	 * Returns true only when the child's file and every part file exist in the task folder. One
	 * missing part gives false. task.child must be set first, as createChildTask does.
	 */
	public static boolean isAllPartsDownloaded(SegmentedTask task) {
		String downloadDir = StoragePaths.externalFileDir + task.folderName
				+ "/";

		File localFile = new File(downloadDir + task.child.fileName);
		if (!localFile.exists()) {
			return false;
		}
		Iterator iterator = task.getParts().iterator();
		while (iterator.hasNext()) {
			DownloadItem part = (DownloadItem) iterator.next();
			File partFile = new File(downloadDir + part.fileName);
			if (!partFile.exists())
				return false;
		}
		return true;
	}

	public static String getTaskDir(DownloadItem task) {
		String path = StoragePaths.externalFileDir + task.folderName;
		return path;
	}

	public static void prepareTaskDir(DownloadItem task) {
		// The folder name is assigned once and an existing name is kept. The random UUID gives two
		// tasks with the same title different folders.
		if (StringUtils.isEmpty(task.folderName))
			task.folderName = HashUtils.hash(task.title + "_" + UUID.randomUUID().toString());
		File f = new File(StoragePaths.externalFileDir + task.folderName);
		if (!f.exists())
			f.mkdirs();
	}

	public static DownloadItem copyTask(DownloadItem originTask) {
		// Only types 1 and 2 are supported. For any other type createTask returns null, and
		// copyFrom then throws NullPointerException.
		DownloadItem task = createTask(originTask.getType());
		task.copyFrom(originTask);
		return task;
	}

	public static DownloadItem createTask(int taskType) {
		DownloadItem task = null;
		switch (taskType) {
		case 1:
			task = new SingleTask();
			break;
		case 2:
			task = new SegmentedTask();
			break;
		}
		return task;
	}

	public static SegmentedTask createChildTask(SegmentedTask parentTask) {
		// The child shares the parent's URL and folder. Its file name is the hash of the parent
		// title plus ".bdv". The link is set in both directions, so isAllPartsDownloaded can reach
		// the child through the parent.
		SegmentedTask child = new SegmentedTask();
		child.type = 2;
		child.url = parentTask.url;
		child.parent = parentTask;
		child.fileName = HashUtils.hash(parentTask.title + ".bdv");
		child.folderName = parentTask.folderName;
		parentTask.child = child;
		return child;
	}

	public static SegmentedTask newEmptyTask() {
		SegmentedTask task = new SegmentedTask();
		return task;
	}

	private static DownloadItem wrapTask(VideoTask videoTask) {
		DownloadItem task = new SegmentedTask(videoTask);
		return task;
	}

	public static VideoTask buildVideoTask(VideoItem2 videoItem2, Album album) {
		VideoTask videoTask = new VideoTask();
		videoTask.setVideoId(videoItem2.videoId);
		videoTask.setTitle(videoItem2.getName());
		//类型为-1时使用专辑的类型
		if (videoItem2.type == -1 && album != null) {
				videoTask.setVideoType(album.type);
			} else {
				videoTask.setVideoType(videoItem2.type);
			}
		videoTask.setPageUrl(videoItem2.referer);
		videoTask.setUrl(videoItem2.pageUrl);

		videoTask.setEpisode(videoItem2.episode);
		if (album != null) {
			videoTask.setAlbumId(album.id);
			videoTask.setAlbumTitle(album.title);
			videoTask.setImageUrl(album.imgUrl);
		}
		return videoTask;
	}
	//根据albuminfo构造videotask
	public static VideoTask buildVideoTaskFromInfo(AlbumInfo detail) {
		VideoTask videoTask = new VideoTask();
		 // Special sites get type 6 and a direct URL, which createTaskForType turns into a
		 // SingleTask. Every other site gets type 1 and no URL, which becomes a SegmentedTask.
		 if (detail.isSpecialSite()) {
			 videoTask.setTitle(detail.getTitle());
			 videoTask.setUrl(detail.getBdhdUrl());
			 videoTask.setVideoType(6);
			 videoTask.setPageUrl(detail.getCurrentSiteUrlForPlay());
	        } else {
	        	videoTask.setTitle(detail.getTitle());
	        	videoTask.setPageUrl(detail.getCurrentSiteUrlForPlay());
	        	videoTask.setVideoType(1);
	        }
		 videoTask.setAlbumId(detail.getId());
		 videoTask.setAlbumTitle(detail.getTitle());
		 videoTask.setImageUrl(detail.getImgUrl());
			// The video id and the album id are both taken from detail.getId().
			videoTask.setVideoId(detail.getId());
	        return videoTask;
	}

	public static VideoTask buildVideoTaskFromRecord(MovieDetail detail) {
		VideoTask videoTask = new VideoTask();
	       videoTask.setTitle(detail.getTitle());
	       videoTask.setPageUrl(detail.getCurrentUrl());
	       videoTask.setVideoType(1);
			videoTask.setAlbumId(detail.getId());
			videoTask.setAlbumTitle(detail.getTitle());
			videoTask.setImageUrl(detail.getBigImage());
			videoTask.setVideoId(detail.getId());
	        return videoTask;
	}

	public static DownloadItem createTaskForType(VideoTask videoTask) {
		DownloadItem task = null;
		// Type 6 is the only value that yields a SingleTask. Every other value, listed or not,
		// goes through wrapTask to a SegmentedTask.
		switch (videoTask.getVideoType()) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 1: {
				task = wrapTask(videoTask);
				break;
			}
			case 6 : {
				task = new SingleTask(videoTask);
				break;
			}
			default: {
				task = wrapTask(videoTask);
			}
		}
		return task;
	}

	public static VideoTask convertToVideoTask(DownloadItem task) {
		// A null task gives null, not an empty VideoTask.
		if (task == null)
			return null;
		VideoTask videoTask = new VideoTask();
		videoTask.setVideoId(task.taskType);
		videoTask.setTitle(task.title);
		videoTask.setVideoType(task.videoType);
		videoTask.setPageUrl(task.pageUrl);
		videoTask.setUrl(task.url);
		videoTask.setStatus(task.status);
		// localPath goes to the album id, ownerName to the image URL, coverUrl to the album title
		// and originUrl to the episode. findDownloadedTaskInFolder uses the same pairing when it
		// reads download.cfg.
		videoTask.setAlbumId(task.localPath);
		videoTask.setImageUrl(task.ownerName);
		videoTask.setAlbumTitle(task.coverUrl);
		videoTask.setEpisode(task.originUrl);
		videoTask.setDownloadedSize(task.downloadedSize);
		videoTask.setTotalSize(task.totalSize);
		videoTask.setCreateTime(task.createTime);
		videoTask.setProgress(task.progress);
		videoTask.setFileName(task.fileName);
		videoTask.setFolderName(task.folderName);
		videoTask.setStartTime(task.startTime);
		videoTask.setErrorCode(task.errorCode);
		videoTask.setSpeed(task.speed);
		// The part count is copied only for type 2 tasks. Other types leave the VideoTask's part
		// count unset.
		if (2 == task.getType()) {
			SegmentedTask _task = task.asSegmented();
			videoTask.setPartCount(_task.partCount);
		}
		return videoTask;
	}

	public static boolean hasAtLeastThreeActive(List tasks) {
		int count = 0;
		// Counts items with status 1, the value markStarted sets. For example, statuses [1, 1, 2,
		// 1] give 3, which returns true.
		for (DownloadItem task : (List<DownloadItem>) tasks) {
			if (1 == task.status)
				++count;
		}
		return count >= 3;
	}

	public static void saveDownloadConfig(SegmentedTask task) {
		// The write order here is the file format that findDownloadedTaskInFolder reads back, so
		// both must change together. writeUTF throws on a null field or on text over 65535 encoded
		// bytes; the catch then deletes the partial file.
		String fileName = StoragePaths.externalFileDir + task.folderName + "/download.cfg";
		FileOutputStream out = null;
		DataOutputStream os = null;
		try {
			out = new FileOutputStream(fileName);
			os = new DataOutputStream(out);
			os.writeUTF(task.title);
			os.writeUTF(task.pageUrl);
			os.writeUTF(task.url);
			os.writeInt(task.videoType);
			os.writeLong(task.totalSize);
			os.writeInt(task.partCount);
			os.writeUTF(task.originUrl);
			os.writeUTF(task.coverUrl);
			os.writeUTF(task.ownerName);
			os.writeUTF(task.localPath);
			os.writeUTF(task.folderName);
			os.writeUTF(task.fileName);
			// The save time and the five empty strings after it are written, but the reader stops
			// after the file name and never reads them.
			os.writeLong(System.currentTimeMillis());
			os.writeUTF("");
			os.writeUTF("");
			os.writeUTF("");
			os.writeUTF("");
			os.writeUTF("");
			os.flush();
			os.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Deleting the partial file makes hasDownloadConfig return false.
			// archiveCompletedTasks then keeps the task in the store and the list.
			new File(fileName).delete();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveDownloadConfig(SingleTask task) {
		String fileName = StoragePaths.externalFileDir + task.folderName + "/download.cfg";
		FileOutputStream out = null;
		DataOutputStream os = null;
		try {
			out = new FileOutputStream(fileName);
			os = new DataOutputStream(out);
			os.writeUTF(task.title);
			os.writeUTF(task.pageUrl);
			os.writeUTF(task.url);
			os.writeInt(task.videoType);
			os.writeLong(task.totalSize);
			// The layout is the same as the segmented version, but the part count is always
			// written as 1.
			os.writeInt(1);
			os.writeUTF(task.originUrl);
			os.writeUTF(task.coverUrl);
			os.writeUTF(task.ownerName);
			os.writeUTF(task.localPath);
			os.writeUTF(task.folderName);
			os.writeUTF(task.fileName);
			os.writeLong(System.currentTimeMillis());
			os.writeUTF("");
			os.writeUTF("");
			os.writeUTF("");
			os.writeUTF("");
			os.writeUTF("");
			os.flush();
			os.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			new File(fileName).delete();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static List getAllDownloadedTasks() {
		String LOG_TAG = DownloadTasks.class.getName();
		Log.i(LOG_TAG, "getAllDownloadedTask");
		ArrayList tasks = new ArrayList();
		// Only direct subfolders of the root are examined, with no recursion into deeper folders.
		findDownloadedTaskInFolder(new File(StoragePaths.externalFileDir), tasks);
		return tasks;
	}

	private static void findDownloadedTaskInFolder(File folder, ArrayList tasks) {
		String LOG_TAG = DownloadTasks.class.getName();
		// A missing root, a non-directory or a null list adds nothing.
		if (!folder.exists() || !folder.isDirectory() || tasks == null)
			return;
		Log.i(LOG_TAG, "findDownloadedTaskInFolder " + folder.getAbsolutePath());
		File[] files = folder.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.exists() && (file.isDirectory())) {
					File cfgFile = new File(files[i].getAbsolutePath() + "/download.cfg");
					if (cfgFile.exists()) {
						FileInputStream in = null;
						try {
							// A truncated or unreadable config throws inside this try. That folder
							// is skipped and the scan carries on with the next one.
							VideoTask task = new VideoTask();
							in = new FileInputStream(cfgFile);
							DataInputStream is = new DataInputStream(in);
							task.setTitle(is.readUTF());
							task.setPageUrl(is.readUTF());
							task.setUrl(is.readUTF());
							task.setVideoType(is.readInt());
							task.setTotalSize(is.readLong());
							task.setPartCount(is.readInt());
							task.setEpisode(is.readUTF());
							task.setAlbumTitle(is.readUTF());
							task.setImageUrl(is.readUTF());
							task.setAlbumId(is.readUTF());
							task.setFolderName(is.readUTF());
							task.setFileName(is.readUTF());
							// Every rebuilt task is marked status 3, the value markCompleted sets,
							// because only completed tasks are archived.
							task.setStatus(3);
							DownloadItem downloadTask = createTaskForType(task);
							tasks.add(downloadTask);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (in != null) {
								try {
									in.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
	}

	public static boolean hasDownloadConfig(DownloadItem item) {
		File cfgFile = new File(StoragePaths.externalFileDir + item.folderName
				+ "/download.cfg");
		return cfgFile.exists();
	}

	public static void archiveCompletedTasks(List tasks,
			TaskStore taskStore) {
		// Completed items are collected and removed after the loop, because removing them during
		// the index loop would shift the list and skip the next item.
		ArrayList completedTasks = new ArrayList();
		if (tasks != null) {
			for (int i = 0; i < tasks.size(); i++) {
				SegmentedTask task = null;
				DownloadItem item = (DownloadItem) tasks.get(i);
				if (item.getType() == 2) {
					task = item.asSegmented();
					if (task != null) {
						if (task.status == 3) {
							// Writes the config, then checks that the file exists. If the write
							// failed, the catch deleted the file and continue leaves the task in
							// the store and the list.
							DownloadTasks.saveDownloadConfig(task);
							if (!DownloadTasks.hasDownloadConfig(task))
								continue;
							if (taskStore != null)
								taskStore.remove(task);
							completedTasks.add(item);
						}
					}
				} else if (item.getType() == 1) {
					SingleTask single = item.asSingle();
					if (single != null) {
						if (single.status == 3) {
							DownloadTasks.saveDownloadConfig(single);
							if (!DownloadTasks.hasDownloadConfig(single))
								continue;
							if (taskStore != null)
								taskStore.remove(single);
							completedTasks.add(item);
						}
					}
				}
			}
			tasks.removeAll(completedTasks);
		}
	}
}
