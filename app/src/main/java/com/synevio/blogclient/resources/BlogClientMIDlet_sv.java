/*
 * Supplies the Swedish user-interface texts for the blog client as a fixed table of key/text
 * pairs, which the class exposes to its PropertyReader superclass through getContents. The table
 * is built once, when the class is initialised, into a private static array, and every call to
 * getContents returns that one array. The keys match those of the Portuguese class in the same
 * package, so the same key yields the Swedish wording here. Keys end in .text, .title, .label or
 * .error, or begin with servererror. followed by an HTTP status code or unexpected.
 */
package com.synevio.blogclient.resources;

import unnamed.PropertyReader;

/**
 * Adds only the text table and its accessor to what PropertyReader already provides. No
 * constructor is declared, so the implicit no-argument constructor is used. A new message needs a
 * {key, text} row here and a row with the same key in the Portuguese class. Otherwise one language
 * would have a key that the other lacks, and the two tables would no longer describe the same set
 * of messages.
 */
public class BlogClientMIDlet_sv extends PropertyReader
{
   private static String[][] entries = {

                                           /*
                                            * Feedback Requests
                                            */
                                               {"welcome.text.2","Klicka p\u00E5 OK f\u00F6r att l\u00E4gga till din f\u00F6rsta blogg"},
                                               {"getbloglist.text","H\u00E4mtar blogglista"},
                                               {"getcategories.text", "H\u00E4mtar kategorier"},
                                               {"uploadmedia.text", "\u00D6verf\u00F6r mediebilaga till server"},
                                               {"uploadentry.text", "\u00D6verf\u00F6r bloggpost till server"},
                                               {"uploadsuccess.text", "Bloggposten har \u00F6verf\u00F6rts"},
                                               {"addblogsuccess.text", "Bloggkontot har sparats."},
                                               {"addblogsuccessextra.text", "Anv\u00E4nd alternativet Inst\u00E4llningar under My Blogs f\u00F6r att \u00E4ndra kontoinst\u00E4llningarna."},
                                               {"updatecategoriessuccess.text", "Kategorierna har uppdaterats"},
                                               {"addcommunitysuccess.text", "Bloggcommunity har sparats. Nu kan du forts\u00E4tta att l\u00E4gga till den nya bloggen."},
                                               {"sendsms.text", "Skickar SMS"},
                                               {"deletesomeblogs.text", "Ta bort n\u00E5gra bloggposter f\u00F6r att skapa mer ledigt minnesutrymme."},


                                           /*
                                            * Text Labels
                                            */
            {"myblogs.title","Mina bloggar"},
            {"addblog.title","L\u00E4gg till ny blogg"},
            {"selectblog.title","V\u00E4lj blogg"},
            {"createnewentry.title", "Skapa ny post"},
            {"options.title", "Alternativ"},
            {"updatecategories.title", "Uppdatera kategorier"},
            {"insertmedia.title", "Infoga media"},
            {"camera.title", "Kamera"},
            {"addcommunity.title", "L\u00E4gg till community"},
            {"insertlist.title", "Infoga lista"},
            {"textzoom.title", "Textzoom"},
            {"audio.title", "Ljud"},
            {"delete.title", "Radera?"},
            {"deletefile.label", "Radera bifogad fil %?"},
            {"deleteentry.label", "Radera post?"},
            {"deletecommunity.label", "Radera community?"},
            {"discardchanges.label", "Spara inte \u00E4ndringar?"},
            {"record.label", "Inspelning"},
            {"number.label", "Telefonnummer"},
            {"community.label", "Community"},
            {"communityname.label", "Namn p\u00E5 community"},
            {"category.label", "Kategori"},
            {"username.label", "Anv\u00E4ndarnamn"},
            {"password.label", "L\u00F6senord"},
            {"hostname.label", "V\u00E4rdnamn"},
            {"endpoint.label", "Slutpunkt"},
            {"error.label", "Fel:"},
            {"ok.label", "OK"},
            {"send.label", "Skicka"},
            {"title.label", "Titel"},
            {"text.label", "Text"},
            {"options.label", "Alternativ"},
            {"upload.label", "\u00D6verf\u00F6r"},
            {"preview.label", "F\u00F6rhandsgranska"},
            {"save.label", "Spara"},
            {"layout.label", "Layout"},
            {"myblogs.label", "Mina bloggar"},
            {"exit.label", "Avsluta"},
            {"insert.label", "Infoga"},
            {"picturevideo.label", "Bild/video"},
            {"sound.label", "Ljud"},
            {"media.label", "Media"},
            {"delete.label", "Radera"},
            {"settings.label", "Inst\u00E4llningar"},
            {"newentry.label", "Ny"},
            {"addblog.label", "L\u00E4gg till ny blogg"},
            {"pictures.label", "Bilder"},
            {"videos.label", "Videoklipp"},
            {"invite.label", "Bjud in en v\u00E4n"},
            {"sounds.label", "Ljud"},
            {"video.label", "Video"},
            {"snapshot.label", "Bild"},
            {"name.label", "Namn"},
            {"api.label", "API"},
            {"insertlink.label", "Infoga l\u00E4nk"},
            {"url.label", "URL"},
            {"description.label", "Beskrivning"},
            {"published.label", "Publicerad"},
            {"unpublished.label", "Opublicerad"},
            {"view.label", "Granska"},
            {"edit.label", "Redigera"},
            {"stop.label", "Stoppa"},
            {"play.label", "Spela upp"},
            {"yes.label", "Ja"},
            {"no.label", "Nej"},
            {"update.label", "Uppdatera"},
            {"sendvia.label", "Skicka via"},
            {"sms.label", "SMS"},
            {"type.label", "Typ"},
            {"orderedlist.label", "Sorterad"},
            {"unorderedlist.label", "Usorterad"},
            {"listitem.label", "Post"},
            {"bold.label", "Fetstil"},
            {"italic.label", "Kursiv"},
            {"underline.label", "Understruken"},
            {"zoomsmall.label", "Zoom \u2013 (liten)"},
            {"zoomstandard.label", "Standard"},
            {"zoombig.label", "Zoom + (stor)"},
            {"sent.label", "Meddelandet har skickats"},
            {"min.label", "min."},
            {"pop.label", "POP-server"},
            {"port.label", "Portnummer"},
            {"registerat.label", "Registrera dig vid:"},
            {"capacity.label", "Lagringskapacitet"},
            {"totalused.label", "Anv\u00E4nt"},
            {"available.label", "Tillg\u00E4ngligt"},
            {"saveaftersend.label", "Spara efter s\u00E4ndning"},
            {"onphone.label", "Till telefonen"},
            {"onmmc.label", "P\u00E5 minneskort"},
            {"help.label", "Hj\u00E4lp"},

            /*
             * Default text entries
             */
            {"defaultcommunityname.text", "Ny community"},
            {"defaulthostname.text", "http://www.myserver.com"},
            {"defaultendpoint.text", "/mt/mt-xmlrpc.cgi"},

           /*
            * Errors messages
            */
            {"addblog.error", "Kan inte l\u00E4gga till ny blogg"},
            {"addcommunity.error", "Kan inte l\u00E4gga till ny community"},
            {"missingname.error", "Ange ett namn"},
            {"missingusername.error", "Ange ett anv\u00E4ndarnamn"},
            {"missingpassword.error", "Ange ett l\u00F6senord"},
            {"missinghostname.error", "Ange ett v\u00E4rdnamn"},
            {"missingendpoint.error", "Ange en slutpunkt"},
            {"missingcommunity.error", "V\u00E4lj en community"},
            {"missingphonenumber.error", "Ange ett telefonnummer"},
            {"communityexists.error", "Communitynamnet % finns redan"},
            {"unexpectedapi.error", "Ov\u00E4ntat API-fel"},
            {"noblogsfound.error", "Det gick inte att hitta n\u00E5gra bloggar"},
            {"nocategoriesfound.error", "Det gick inte att hitta n\u00E5gra kategorier"},
            {"updatecategories.error", "Ov\u00E4ntat fel vid uppdatering av kategorier"},
            {"blogexists.error", "Bloggen % finns redan"},
            {"invalidxml.error", "Ogiltig XML returnerades fr\u00E5n server"},
            {"emptyxml.error", "Servern returnerade inte n\u00E5got resultat"},
            {"servererror.error", "Servern rapporterar ett fel:"},
            {"invalidurl.error", "Ogiltig URL"},
            {"connect.error", "Kan inte ansluta till server"},
            {"io.error", "Ov\u00E4ntat IO-fel"},
            {"camera.error", "Ov\u00E4ntat kamerafel"},
            {"media.error", "Ov\u00E4ntat mediefel"},
            {"picsave.error", "Ov\u00E4ntat fel d\u00E5 bild skulle sparas"},
            {"entrysave.error", "Ov\u00E4ntat fel d\u00E5 post skulle sparas"},
            {"smssend.error", "Kan inte skicka SMS"},
            {"nospace.error", "Fortfarande f\u00F6r lite ledigt minne"},
            {"nomemory.error", "F\u00F6r lite minne"},
            {"invalidnumber.error", "Ogiltigt telefonnummer"},
            {"urllength1.error", "Blogg-URL \u00E4r f\u00F6r l\u00E5ng"},
            {"urllength2.error", "Levererar meddelande utan URL"},
            {"noentries.error", "Det gick inte att hitta n\u00E5gra poster f\u00F6r det h\u00E4r kontot."},
            {"missingattachment.error", "Det gick inte att hitta den bifogade filen %."},
            {"notenoughchars.error", "F\u00F6r lite minne f\u00F6r att infoga HTML-tag."},
            {"badattachmenttype.error", "Bilagans medietyp st\u00F6ds inte."},



           /*
            * Server error messages.
            */
            {"servererror.500", "500 \u2013 Internt fel"},
            {"servererror.404", "404 \u2013 Ej hittad"},
            {"servererror.401", "401 \u2013 Ej auktoriserad"},
            {"servererror.503", "503 \u2013 Servern ej tillg\u00E4nglig"},
            {"servererror.403", "403 \u2013 Servern avvisade beg\u00E4ran"},
            {"servererror.unexpected", "Ov\u00E4ntat svar fr\u00E5n server"},


           /*
            * Static help text.
            */
            {"statichelp2.text", "F\u00F6r att anv\u00E4nda klienten m\u00E5ste du registrera ett konto som st\u00F6ds av ett webblog-community."},
            {"statichelp4.text", "Du kan \u00E4ven l\u00E4gga till dina egna communities."},
            {"statichelp5.text", "OBS: Acme Mobile kan inte garantera en anslutning till varje enskilt community."},

           /*
            * Add blog help.
            */
            {"addbloghelp1.text", "Community: v\u00E4lj det community d\u00E4r ditt webblogkonto \u00E4r registrerat."},
            {"addbloghelp2.text", "Spr\u00E5k: v\u00E4lj spr\u00E5ket f\u00F6r community (endast 20Six)."},
            {"addbloghelp3.text", "API: v\u00E4lj API som skall anv\u00E4ndas med valt community."},
            {"addbloghelp4.text", "Anv\u00E4ndarnamn: skriv in det anv\u00E4ndarnamn du anv\u00E4nde vid registrering av ditt webblogkonto."},
            {"addbloghelp5.text", "L\u00F6senord: skriv in det l\u00F6sen ord du anv\u00E4nde vid registrering av ditt webblogkonto."},

           /*
            * Add community help.
            */
            {"addcommunityhelp1.text", "Community-namn: skriv in ett namn p\u00E5 ditt nya community."},
            {"addcommunityhelp2.text", "V\u00E4rdnamn: skriv in namnet p\u00E5 community-servern."},
            {"addcommunityhelp3.text", "Slutpunkt: skriv adressen f\u00F6r slutpunkten f\u00F6r community-API (se noten)."},
            {"addcommunityhelp4.text", "API: v\u00E4lj API som skall anv\u00E4ndas med vald community (se noten)."},

           /*
            * Help note.
            */
            {"helpnote.text", "Not: f\u00F6r en del information kan det vara n\u00F6dv\u00E4ndigt att v\u00E4nda sig till dokumentationen som tillhandah\u00E5lls av olika webblog-community."},


            {"change.label","\u00C4ndra"},
            {"categories.title","Kategorier"},
            {"language.label","Webbsidans spr\u00E5k"},
            {"wait.label","Var god v\u00E4nta"},
            {"insertMMC.text", "F\u00F6r in ett minneskort i telefonen."},
            {"saveMedia.text", "V\u00E4lj var du ska spara media som h\u00F6r till bloggen %"},
            {"formatting.label", "Formaterar"},
            {"deletemedia.title", "Radera media"},
			
			{"accountsettings.label", "Kontoinst\u00E4llningar"},
			{"savesettings.label", "Spara inst\u00E4llningar"},

			{"welcome.text.1","V\u00E4lkommen till Acme Mobile Blog2Go"},
            {"exitapp.label","Avsluta Blog2Go?"},
            {"statichelp3.text", "Blog2Go har f\u00F6ljande communities f\u00F6rinstallerade:"},
            {"statichelp1.text", "Blog2Go g\u00F6r att du kan publicera inneh\u00E5ll i en webblogg fr\u00E5n mobiltelefonen."},


      //Empty filler entries.
      {"",""},
      {"",""},
      {"",""},
      {"",""},
      {"",""},
      {"",""},
      {"",""},
      {"",""},
   };

   /**
    * Returns the shared static array, not a copy. Each call yields the same object, so an element
    * a caller overwrites stays changed for every later caller and every instance. The method is
    * final, so subclasses cannot override it to supply another table. A String[][] can be returned
    * where Object[][] is declared because Java arrays are covariant. Through that view, writing an
    * element that is not a String would fail with ArrayStoreException.
    */
   public final java.lang.Object[][] getContents(){
       // The static initialiser has already filled entries before any instance method can run, so
       // the value returned here is never null.
       return entries;
   }
}
