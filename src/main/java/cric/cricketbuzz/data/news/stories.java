package cric.cricketbuzz.data.news;

/**
 * One news story entry. The lower-case class name and the nested types img, ximg and header follow
 * the feed's key names as they stand.
 */
public class stories {

	private String id;
	/**
	 * Kept alongside id; the value is stored untouched here, and nothing in this class builds a
	 * URL from it.
	 */
	private String datapath;
	private String hline;
	private String intro;
	/**
	 * The nested objects stay null when the story has no matching key, so callers check before
	 * dereferencing.
	 */
	private img img;
	private ximg ximg;
	private header header;

	/**
	 * 
	 * @return The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return The datapath
	 */
	public String getDatapath() {
		return datapath;
	}

	/**
	 * 
	 * @param datapath
	 *            The datapath
	 */
	public void setDatapath(String datapath) {
		this.datapath = datapath;
	}

	/**
	 * 
	 * @return The hline
	 */
	public String getHline() {
		return hline;
	}

	/**
	 * 
	 * @param hline
	 *            The hline
	 */
	public void setHline(String hline) {
		this.hline = hline;
	}

	/**
	 * 
	 * @return The intro
	 */
	public String getIntro() {
		return intro;
	}

	/**
	 * 
	 * @param intro
	 *            The intro
	 */
	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * 
	 * @return The img
	 */
	public img getImg() {
		return img;
	}

	/**
	 * 
	 * @param img
	 *            The img
	 */
	public void setImg(img img) {
		this.img = img;
	}

	/**
	 * 
	 * @return The ximg
	 */
	public ximg getXimg() {
		return ximg;
	}

	/**
	 * 
	 * @param ximg
	 *            The ximg
	 */
	public void setXimg(ximg ximg) {
		this.ximg = ximg;
	}


	/**
	 * 
	 * @return The header
	 */
	public header getHeader() {
		return header;
	}

	/**
	 * 
	 * @param header
	 *            The header
	 */
	public void setHeader(header header) {
		this.header = header;
	}

}
