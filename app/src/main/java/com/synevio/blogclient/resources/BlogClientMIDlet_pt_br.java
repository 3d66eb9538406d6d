/*
 * Supplies the Portuguese user-interface texts for the blog client as a fixed table of key/text
 * pairs, which the class exposes to its PropertyReader superclass through getContents. The table
 * is built once, when the class is initialised, into a private static array, and getContents
 * returns that same array on every call. Keys end in .text, .title, .label or .error, or begin
 * with servererror. followed by an HTTP status code or unexpected. The Swedish class in this
 * package defines the same keys with Swedish texts, so a key asked of either class names the same
 * message in a different language.
 */
package com.synevio.blogclient.resources;

import unnamed.PropertyReader;

/**
 * Adds only the text table and the accessor that exposes it to what PropertyReader already
 * provides. No constructor is declared, so the default no-argument one is used and creating an
 * instance needs no arguments. To add a message, put a new {key, text} row in entries and add the
 * same key, with its own wording, to the Swedish class as well. Otherwise the two languages no
 * longer cover the same set of keys, and the key would have a text in only one of them.
 */
public class BlogClientMIDlet_pt_br extends PropertyReader
{
   private static String[][] entries = {

                                           /*
                                            * Feedback Requests
                                            */
                                               {"welcome.text.2","Pressione OK para adicionar seu primeiro blog"},
                                               {"getbloglist.text","Obten\u00E7\u00E3o da lista de blog"},
                                               {"getcategories.text", "Obten\u00E7\u00E3o de categorias"},
                                               {"uploadmedia.text", "Carregamento de anexos de m\u00EDdia para o servidor"},
                                               {"uploadentry.text", "Carregamento da entrada de blog para o servidor"},
                                               {"uploadsuccess.text", "Entrada de blog carregada com sucesso"},
                                               {"addblogsuccess.text", "Conta Blog foi salva."},
                                               {"addblogsuccessextra.text", "Para editar configura\u00E7\u00F5es da conta, use a op\u00E7\u00E3o 'Ajustes' de Meu Blog."},
                                               {"updatecategoriessuccess.text", "Categorias atualizadas com sucesso "},
                                               {"addcommunitysuccess.text", "Comunidade blog salva. Agora voc\u00EA pode continuar a adicionar o novo blog."},
                                               {"sendsms.text", "Enviando SMS"},
                                               {"deletesomeblogs.text", "Remova algumas entradas de blog para criar mais espa\u00E7o livre."},


                                           /*
                                            * Text Labels
                                            */
            {"myblogs.title","Meus Blogs"},
            {"addblog.title","Adicionar novo blog"},
            {"selectblog.title","Selecionar blog"},
            {"createnewentry.title", "Criar nova entrada "},
            {"options.title", "Op\u00E7\u00F5es"},
            {"updatecategories.title", "Atualizar categorias"},
            {"insertmedia.title", "Inserir m\u00EDdia"},
            {"camera.title", "C\u00E2mera"},
            {"addcommunity.title", "Adicionar comunidade"},
            {"insertlist.title", "Inserir lista"},
            {"textzoom.title", "Zoom de texto"},
            {"audio.title", "Audio"},
            {"delete.title", "Excluir?"},
            {"deletefile.label", "Excluir arquivo % anexo?"},
            {"deleteentry.label", "Apagar entrada?"},
            {"deletecommunity.label", "Apagar comunidade?"},
            {"discardchanges.label", "Descartar altera\u00E7\u00F5es?"},
            {"record.label", "Recorde"},
            {"number.label", "N\u00FAmero telef\u00F4nico"},
            {"community.label", "Comunidade"},
            {"communityname.label", "Nome da comunidade"},
            {"category.label", "Categoria"},
            {"username.label", "Nome de usu\u00E1rio"},
            {"password.label", "Senha"},
            {"hostname.label", "Nome do host"},
            {"endpoint.label", "Ponto de termina\u00E7\u00E3o"},
            {"error.label", "Erro:"},
            {"ok.label", "OK"},
            {"send.label", "Enviar"},
            {"title.label", "T\u00EDtulo"},
            {"text.label", "Texto"},
            {"options.label", "Op\u00E7\u00F5es"},
            {"upload.label", "Carregar"},
            {"preview.label", "Visualizar"},
            {"save.label", "Salvar"},
            {"layout.label", "Layout"},
            {"myblogs.label", "Meus blogs"},
            {"exit.label", "Sair"},
            {"insert.label", "Inserir"},
            {"picturevideo.label", "Imagem/v\u00EDdeo"},
            {"sound.label", "Som"},
            {"media.label", "M\u00EDdia"},
            {"delete.label", "Excluir"},
            {"settings.label", "Ajustes"},
            {"newentry.label", "Novo"},
            {"addblog.label", "Adicionar novo blog"},
            {"pictures.label", "Imagens"},
            {"videos.label", "V\u00EDdeos"},
            {"invite.label", "Convidar um amigo"},
            {"sounds.label", "Sons"},
            {"video.label", "V\u00EDdeo"},
            {"snapshot.label", "Instant\u00E2neo"},
            {"name.label", "Nome"},
            {"api.label", "API"},
            {"insertlink.label", "Inserir link"},
            {"url.label", "URL"},
            {"description.label", "Descri\u00E7\u00E3o"},
            {"published.label", "Publicado"},
            {"unpublished.label", "In\u00E9dito"},
            {"view.label", "Exibir"},
            {"edit.label", "Editar"},
            {"stop.label", "Parar"},
            {"play.label", "Reproduzir"},
            {"yes.label", "Sim"},
            {"no.label", "N\u00E3o"},
            {"update.label", "Atualizar"},
            {"sendvia.label", "Enviar via"},
            {"sms.label", "SMS"},
            {"type.label", "Tipo"},
            {"orderedlist.label", "Ordenado"},
            {"unorderedlist.label", "N\u00E3o ordenado"},
            {"listitem.label", "Item"},
            {"bold.label", "Negrito"},
            {"italic.label", "It\u00E1lico"},
            {"underline.label", "Sublinhar"},
            {"zoomsmall.label", "Zoom - (pequeno)"},
            {"zoomstandard.label", "Padr\u00E3o"},
            {"zoombig.label", "Zoom + (grande)"},
            {"sent.label", "Mensagem enviada com sucesso"},
            {"min.label", "min."},
            {"pop.label", "Servidor POP"},
            {"port.label", "Numero da Porta"},
            {"registerat.label", "Registrar-se em"},
            {"capacity.label", "Capacidade de Armazenamento"},
            {"totalused.label", "Usado"},
            {"available.label", "Dispon\u00EDvel"},
            {"saveaftersend.label", "Salvar ap\u00F3s enviar"},
            {"onphone.label", "No telefone"},
            {"onmmc.label", "No cart\u00E3o de mem\u00F3ria"},
            {"help.label", "Ajuda"},

            /*
             * Default text entries
             */
            {"defaultcommunityname.text", "Nova comunidade "},
            {"defaulthostname.text", "http://www.myserver.com"},
            {"defaultendpoint.text", "/mt/mt-xmlrpc.cgi"},

           /*
            * Errors messages
            */
            {"addblog.error", "N\u00E3o \u00E9 poss\u00EDvel adicionar novo blog"},
            {"addcommunity.error", "N\u00E3o \u00E9 poss\u00EDvel adicionar nova comunidade"},
            {"missingname.error", "Digite um nome"},
            {"missingusername.error", "Digite um nome de usu\u00E1rio"},
            {"missingpassword.error", "Digite uma senha"},
            {"missinghostname.error", "Digite um nome do host"},
            {"missingendpoint.error", "Digite um ponto de termina\u00E7\u00E3o"},
            {"missingcommunity.error", "Selecione uma comunidade"},
            {"missingphonenumber.error", "Digite um n\u00FAmero telef\u00F4nico"},
            {"communityexists.error", "O nome de comunidade % j\u00E1 existe"},
            {"unexpectedapi.error", "Erro de API inesperado"},
            {"noblogsfound.error", "Nenhum blog encontrado "},
            {"nocategoriesfound.error", "Nenhuma categoria encontrada"},
            {"updatecategories.error", "Erro inesperado de atualiza\u00E7\u00E3o de categorias"},
            {"blogexists.error", "Blog % j\u00E1 existe"},
            {"invalidxml.error", "Retorno de XML n\u00E3o v\u00E1lido do servidor"},
            {"emptyxml.error", "Retorno de resultado vazio do servidor"},
            {"servererror.error", "Erro de relat\u00F3rios do servidor:"},
            {"invalidurl.error", "URL n\u00E3o v\u00E1lido "},
            {"connect.error", "N\u00E3o \u00E9 poss\u00EDvel se conectar ao servidor"},
            {"io.error", "Erro de Entrada/Sa\u00EDda inesperado"},
            {"camera.error", "Erro de c\u00E2mera inesperado"},
            {"media.error", "Erro de m\u00EDdia inesperado"},
            {"picsave.error", "Erro inesperado ao salvar imagem"},
            {"entrysave.error", "Erro inesperado ao salvar entrada"},
            {"smssend.error", "N\u00E3o \u00E9 poss\u00EDvel enviar SMS"},
            {"nospace.error", "Espa\u00E7o de armazenamento permanece insuficiente"},
            {"nomemory.error", "Mem\u00F3ria insuficiente"},
            {"invalidnumber.error", "N\u00FAmero telef\u00F4nico n\u00E3o v\u00E1lido"},
            {"urllength1.error", "URL de blog muito longo"},
            {"urllength2.error", "Entrega de mensagem sem URL"},
            {"noentries.error", "Nenhuma entrada foi encontrada para esta conta."},
            {"missingattachment.error", "Arquivo anexo % n\u00E3o encontrado"},
            {"notenoughchars.error", "N\u00E3o h\u00E1 espa\u00E7o suficiente para inserir identifica\u00E7\u00E3o HTML."},
            {"badattachmenttype.error", "Tipo de m\u00EDdia anexo n\u00E3o suportado."},



           /*
            * Server error messages.
            */
            {"servererror.500", "500 - Erro interno"},
            {"servererror.404", "404 - N\u00E3o localizado "},
            {"servererror.401", "401 - N\u00E3o autorizado"},
            {"servererror.503", "503 - Servidor n\u00E3o dispon\u00EDvel"},
            {"servererror.403", "403 \u2013 Solicita\u00E7\u00E3o recusada pelo servidor"},
            {"servererror.unexpected", "Resposta de servidor inesperada"},


           /*
            * Static help text.
            */
            {"statichelp2.text", "Para usar o cliente, voc\u00EA deve primeiro criar uma conta com uma comunidade weblog suportada."},
            {"statichelp4.text", "Voc\u00EA tamb\u00E9m pode adicionar suas pr\u00F3prias comunidades."},
            {"statichelp5.text", "Nota: A Acme Mobile n\u00E3o garante que a conex\u00E3o pode ser feita com todas as comunidades weblog existentes."},

           /*
            * Add blog help.
            */
            {"addbloghelp1.text", "Comunidade: Selecione a comunidade onde sua weblog foi registrada."},
            {"addbloghelp2.text", "Idioma: Selecione o idioma da comunidade."},
            {"addbloghelp3.text", "API: Selecione a API que dever\u00E1 ser usada com a comunidade selecionada."},
            {"addbloghelp4.text", "Username: Entre o username que voc\u00EA usou quando registrou sua conta weblog."},
            {"addbloghelp5.text", "Senha: Entre a senha que voc\u00EA cadastrou quando registrou sua conta weblog."},

           /*
            * Add community help.
            */
            {"addcommunityhelp1.text", "Nome da comunidade: Entre um nome para a nova comunidade."},
            {"addcommunityhelp2.text", "Hostname: Entre o hostname do servidor da comunidade."},
            {"addcommunityhelp3.text", "Ponto de termina\u00E7\u00E3o: Entre o endere\u00E7o do ponto de termina\u00E7\u00E3o para o API da comunidade (veja nota)."},
            {"addcommunityhelp4.text", "API: Selecione o API usado para a comunidade (veja nota)."},

           /*
            * Help note.
            */
            {"helpnote.text", "Nota: Para algumas das informa\u00E7\u00F5es solicitadas pode ser necess\u00E1rio consultar a documenta\u00E7\u00E3o de ajuda fornecida pela comunidade weblog."},


            {"change.label","Trocar"},
            {"categories.title","Categorias"},
            {"language.label","Idioma do Website"},
            {"wait.label","Aguarde"},
            {"insertMMC.text", "Por favor insira o cart\u00E3o de mem\u00F3ria no telefone."},
            {"saveMedia.text", "Favor selecionar onde deve ser salva a m\u00EDdia pertencente ao blog %"},
            {"formatting.label", "Formatando"},
            {"deletemedia.title", "Apagar M\u00EDdia"},
			
			{"accountsettings.label", "Configura\u00E7\u00F5es de Conta"},
			{"savesettings.label", "Salvar Configura\u00E7\u00F5es"},
			 
			{"welcome.text.1","Bem-vindo ao Acme Mobile Blog2Go"},
            {"exitapp.label","Sair do Blog2Go?"},
            {"statichelp3.text", "Blog2Go cont\u00e9m as seguintes comunidades pr\u00e9-instaladas:"},
            {"statichelp1.text", "Blog2Go permite que voc\u00ea envie conte\u00fado a um blog na web a partir do seu celular."},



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
    * Returns the static table itself rather than a copy. Every call therefore yields the same
    * array object, and any write a caller makes into it would change the texts that later calls
    * see, for this instance and all others. The method is final, so a subclass cannot supply a
    * different table through it. Returning a String[][] where Object[][] is declared is allowed
    * because Java arrays are covariant. Because of that, storing a non-String element through the
    * Object[][] view would throw ArrayStoreException at run time.
    */
   public final java.lang.Object[][] getContents(){
       // The array is already filled when this line runs, because a class's static initialiser
       // completes before any of its instance methods can be called. For the same reason, the
       // result is never null here.
       return entries;
   }
}
