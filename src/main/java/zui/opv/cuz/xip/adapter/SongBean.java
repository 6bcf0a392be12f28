/*
 * Mutable data holder with no logic: each getter returns its field as the matching setter last
 * left it, or null before any set.
 */
package zui.opv.cuz.xip.adapter;

/**
 * One search hit: song title, artist and download URL.
 */
public class SongBean {
	String songTitle;
	String artist;
	String downloadUrl;

	public String getSongTitle() {
		return songTitle;
	}
	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}
	public String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
