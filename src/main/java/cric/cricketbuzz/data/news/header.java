package cric.cricketbuzz.data.news;

/**
 * The header object of a story; no screen reads its fields.
 */
public class header {
}
